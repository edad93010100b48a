// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.mesa.rdf.jena.model.Literal;

import org.apache.jena.rdf.model.ResourceFactory;

public class LiteralImpl implements Literal {

    final org.apache.jena.rdf.model.Literal literal;

    /** A plain string literal. */
    public LiteralImpl(String string) {
        this(ResourceFactory.createStringLiteral(string));
    }

    LiteralImpl(org.apache.jena.rdf.model.Literal literal) {
        this.literal = literal;
    }

    public String getString() {
        return literal.getLexicalForm();
    }
}
