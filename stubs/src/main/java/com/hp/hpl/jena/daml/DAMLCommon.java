// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml;

import com.hp.hpl.mesa.rdf.jena.model.NodeIterator;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;
import com.hp.hpl.mesa.rdf.jena.model.Resource;

/** A resource of a DAML model: a class, a property or an instance. */
public interface DAMLCommon extends Resource {

    /** One value of the property; throws RDFException when there is none. */
    RDFNode getPropertyValue(Property property);

    NodeIterator getPropertyValues(Property property);
}
