// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.model;

import com.hp.hpl.mesa.rdf.jena.common.ModelCom;

public interface Resource extends RDFNode {

    String getURI();

    String getNameSpace();

    String getLocalName();

    /** The model this resource was read from. */
    ModelCom getModel();

    /** One statement with this subject and property; throws RDFException when there is none. */
    Statement getProperty(Property property);

    boolean hasProperty(Property property, RDFNode object);
}
