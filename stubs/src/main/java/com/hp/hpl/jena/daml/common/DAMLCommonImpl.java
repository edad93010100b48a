// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml.common;

import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.mesa.rdf.jena.common.ModelCom;
import com.hp.hpl.mesa.rdf.jena.common.ResourceImpl;
import com.hp.hpl.mesa.rdf.jena.model.NodeIterator;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DAMLCommonImpl extends ResourceImpl implements DAMLCommon {

    public DAMLCommonImpl(org.apache.jena.rdf.model.Resource resource, ModelCom model) {
        super(resource, model);
    }

    public RDFNode getPropertyValue(Property property) {
        return getProperty(property).getObject();
    }

    public NodeIterator getPropertyValues(Property property) {
        return new NodeIterator(wrap(model.graph.listObjectsOfProperty(resource,
            ModelCom.property(property)), new ArrayList()).iterator());
    }

    /** Adds the model's nodes, typed, to a collection. */
    protected Collection wrap(Iterator nodes, Collection into) {
        while (nodes.hasNext())
            into.add(model.wrap((org.apache.jena.rdf.model.RDFNode) nodes.next()));
        return into;
    }
}
