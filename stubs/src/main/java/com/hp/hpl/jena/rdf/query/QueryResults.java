// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.rdf.query;

import java.util.Iterator;

/** The ResultBindings of a query, one a solution. */
public class QueryResults implements Iterator {

    private final Iterator bindings;

    public QueryResults(Iterator bindings) {
        this.bindings = bindings;
    }

    public boolean hasNext() {
        return bindings.hasNext();
    }

    public Object next() {
        return bindings.next();
    }
}
