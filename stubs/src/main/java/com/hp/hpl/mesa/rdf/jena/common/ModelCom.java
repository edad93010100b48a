// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;

import java.io.Reader;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.ResourceFactory;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFParser;

/** An RDF model held in memory. */
public class ModelCom {

    /** The Apache Jena 5 model that holds the triples. */
    public final Model graph = ModelFactory.createDefaultModel();

    /** Adds the RDF/XML document at a URL. */
    public void read(String url) {
        RDFParser.source(url).forceLang(Lang.RDFXML).parse(graph);
    }

    /** Adds the RDF/XML document of a Reader, relative URIs resolved against base. */
    public void read(Reader reader, String base) {
        graph.read(reader, base, "RDF/XML");
    }

    public Property getProperty(String uri) {
        return new PropertyImpl(graph.createProperty(uri), this);
    }

    /** Gives a node of this model its Jena 1.x face. */
    public RDFNode wrap(org.apache.jena.rdf.model.RDFNode node) {
        if (node.isLiteral())
            return new LiteralImpl(node.asLiteral());
        return new ResourceImpl(node.asResource(), this);
    }

    /** The Apache Jena 5 node behind a node; null, the wildcard, stays null. */
    public static org.apache.jena.rdf.model.RDFNode node(RDFNode node) {
        if (node instanceof LiteralImpl)
            return ((LiteralImpl) node).literal;
        return node == null ? null : ((ResourceImpl) node).resource;
    }

    public static org.apache.jena.rdf.model.Property property(Property property) {
        return property == null ? null : ResourceFactory.createProperty(property.getURI());
    }
}
