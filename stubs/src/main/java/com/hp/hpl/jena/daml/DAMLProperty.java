// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml;

import com.hp.hpl.mesa.rdf.jena.model.Property;

public interface DAMLProperty extends DAMLCommon, Property {

    /** The rdfs:subPropertyOf values of this property. */
    PropertyAccessor prop_subPropertyOf();
}
