// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.vocabulary;

import com.hp.hpl.mesa.rdf.jena.common.ResourceImpl;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDF;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDFS;

/** The DAML+OIL (March 2001) vocabulary. */
public class DAML_OIL {

    public static final Resource Thing = new ResourceImpl("http://www.daml.org/2001/03/daml+oil#Thing");

    /** DAML+OIL uses rdfs:label and rdf:type as they are. */
    public static final Property label = RDFS.label;
    public static final Property type = RDF.type;
}
