// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.mesa.rdf.jena.model.Property;

public class PropertyImpl extends ResourceImpl implements Property {

    public PropertyImpl(String uri) {
        super(uri);
    }

    public PropertyImpl(org.apache.jena.rdf.model.Resource resource, ModelCom model) {
        super(resource, model);
    }
}
