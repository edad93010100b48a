// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml.common;

import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.vocabulary.DAML_OIL;
import com.hp.hpl.mesa.rdf.jena.common.ModelCom;
import com.hp.hpl.mesa.rdf.jena.model.StmtIterator;

import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

/** A model whose resources come out as DAML classes, properties and instances. */
public class DAMLModelImpl extends ModelCom {

    private static final String DAML = DAML_OIL.Thing.getNameSpace();

    /** The resource named by the URI, or null when the model does not hold it. */
    public DAMLCommon getDAMLValue(String uri) {
        Resource resource = uri == null ? null : graph.createResource(uri);
        return resource == null || !graph.containsResource(resource) ? null : (DAMLCommon) wrap(resource);
    }

    public StmtIterator listStatements(DAMLSelector selector) {
        return new StmtIterator(graph.listStatements((Resource) node(selector.subject),
            property(selector.predicate), node(selector.object)), this);
    }

    /** Types a resource by its rdf:type: a class, a property, else an instance. */
    public com.hp.hpl.mesa.rdf.jena.model.RDFNode wrap(RDFNode node) {
        if (node.isLiteral())
            return super.wrap(node);
        Resource resource = node.asResource();
        for (RDFNode type : graph.listObjectsOfProperty(resource, RDF.type).toList()) {
            String uri = type.isURIResource() ? type.asResource().getURI() : "";
            if (uri.equals(DAML + "Class") || uri.equals(RDFS.Class.getURI()))
                return new DAMLClassImpl(resource, this);
            if (uri.equals(RDF.Property.getURI()) || uri.startsWith(DAML) && uri.endsWith("Property"))
                return new DAMLPropertyImpl(resource, this);
        }
        return new DAMLInstanceImpl(resource, this);
    }
}
