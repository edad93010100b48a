// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml;

import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;

/** The values of one property of one DAML resource. */
public class PropertyAccessor {

    private final DAMLCommon subject;
    private final Property property;

    public PropertyAccessor(DAMLCommon subject, Property property) {
        this.subject = subject;
        this.property = property;
    }

    public boolean hasValue(RDFNode value) {
        return subject.hasProperty(property, value);
    }
}
