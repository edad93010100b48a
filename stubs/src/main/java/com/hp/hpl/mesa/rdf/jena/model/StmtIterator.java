// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.model;

import com.hp.hpl.mesa.rdf.jena.common.ModelCom;

import java.util.Iterator;

public class StmtIterator implements Iterator {

    private final org.apache.jena.rdf.model.StmtIterator statements;
    private final ModelCom model;

    public StmtIterator(org.apache.jena.rdf.model.StmtIterator statements, ModelCom model) {
        this.statements = statements;
        this.model = model;
    }

    public boolean hasNext() {
        return statements.hasNext();
    }

    public Statement next() {
        return new Statement(statements.nextStatement(), model);
    }

    /** Removes the last statement returned from the model. */
    public void remove() {
        statements.remove();
    }

    public void close() {
        statements.close();
    }
}
