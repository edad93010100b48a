// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.rdf.query;

import com.hp.hpl.mesa.rdf.jena.common.ModelCom;

import org.apache.jena.query.QuerySolution;
import org.apache.jena.rdf.model.RDFNode;

public class ResultBinding {

    private final QuerySolution solution;
    private final ModelCom model;

    public ResultBinding(QuerySolution solution, ModelCom model) {
        this.solution = solution;
        this.model = model;
    }

    /** The node bound to the variable, typed as the model types it; null when unbound. */
    public Object get(String name) {
        RDFNode node = solution.get(name);
        return node == null ? null : model.wrap(node);
    }
}
