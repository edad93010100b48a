// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.vocabulary;

import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.Property;

public class RDFS {

    public static final Property subClassOf =
        new PropertyImpl(org.apache.jena.vocabulary.RDFS.subClassOf.getURI());

    public static final Property label = new PropertyImpl(org.apache.jena.vocabulary.RDFS.label.getURI());
}
