// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml.common;

import com.hp.hpl.jena.daml.DAMLProperty;
import com.hp.hpl.jena.daml.PropertyAccessor;
import com.hp.hpl.mesa.rdf.jena.common.ModelCom;
import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;

import org.apache.jena.vocabulary.RDFS;

public class DAMLPropertyImpl extends DAMLCommonImpl implements DAMLProperty {

    public DAMLPropertyImpl(org.apache.jena.rdf.model.Resource resource, ModelCom model) {
        super(resource, model);
    }

    public PropertyAccessor prop_subPropertyOf() {
        return new PropertyAccessor(this, new PropertyImpl(RDFS.subPropertyOf.getURI()));
    }
}
