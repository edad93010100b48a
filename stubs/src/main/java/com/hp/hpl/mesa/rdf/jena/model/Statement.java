// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.mesa.rdf.jena.model;

import com.hp.hpl.mesa.rdf.jena.common.ModelCom;

/** A triple of the model; its nodes come out typed as the model types them. */
public class Statement {

    private final org.apache.jena.rdf.model.Statement statement;
    private final ModelCom model;

    public Statement(org.apache.jena.rdf.model.Statement statement, ModelCom model) {
        this.statement = statement;
        this.model = model;
    }

    public Resource getSubject() {
        return (Resource) model.wrap(statement.getSubject());
    }

    public Property getPredicate() {
        return model.getProperty(statement.getPredicate().getURI());
    }

    public RDFNode getObject() {
        return model.wrap(statement.getObject());
    }

    /** The object's lexical form; throws when the object is not a literal. */
    public String getString() {
        return statement.getString();
    }
}
