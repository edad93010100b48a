// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.model.Statement;

import org.apache.jena.rdf.model.ResourceFactory;

/** A resource of a model; equal to any resource with the same URI. */
public class ResourceImpl implements Resource {

    protected final org.apache.jena.rdf.model.Resource resource;
    protected final ModelCom model;

    /** A resource of no model, as the vocabularies name them. */
    public ResourceImpl(String uri) {
        this(ResourceFactory.createResource(uri), null);
    }

    public ResourceImpl(org.apache.jena.rdf.model.Resource resource, ModelCom model) {
        this.resource = resource;
        this.model = model;
    }

    public String getURI() {
        return resource.getURI();
    }

    public String getNameSpace() {
        return resource.getNameSpace();
    }

    public String getLocalName() {
        return resource.getLocalName();
    }

    public ModelCom getModel() {
        return model;
    }

    public Statement getProperty(Property property) {
        org.apache.jena.rdf.model.Statement statement =
            model.graph.getProperty(resource, ModelCom.property(property));
        if (statement == null)
            throw new RDFException(resource + " has no property " + property);
        return new Statement(statement, model);
    }

    public boolean hasProperty(Property property, RDFNode object) {
        return model.graph.contains(resource, ModelCom.property(property), ModelCom.node(object));
    }

    public boolean equals(Object object) {
        return object instanceof ResourceImpl
            && resource.asNode().equals(((ResourceImpl) object).resource.asNode());
    }

    public int hashCode() {
        return resource.asNode().hashCode();
    }

    public String toString() {
        return resource.toString();
    }
}
