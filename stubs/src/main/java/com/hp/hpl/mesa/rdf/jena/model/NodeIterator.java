// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.model;

import java.util.Iterator;

public class NodeIterator implements Iterator {

    private final Iterator nodes;

    public NodeIterator(Iterator nodes) {
        this.nodes = nodes;
    }

    public boolean hasNext() {
        return nodes.hasNext();
    }

    public RDFNode next() {
        return (RDFNode) nodes.next();
    }

    /**
     * Does nothing in this stub; in Jena 1.x, close frees the iterator's resources.
     */
    public void close() {
    }
}
