// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.rdf.query;

import java.util.ArrayList;
import java.util.List;

import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.ResultSet;

/** Runs a query on its source model through ARQ. */
public class QueryEngine implements QueryExecution {

    private final Query query;

    public QueryEngine(Query query) {
        this.query = query;
    }

    public QueryResults exec() {
        List bindings = new ArrayList();
        try (org.apache.jena.query.QueryExecution execution =
                 QueryExecutionFactory.create(query.sparql, query.source.graph)) {
            ResultSet results = execution.execSelect();
            while (results.hasNext())
                bindings.add(new ResultBinding(results.next(), query.source));
        }
        return new QueryResults(bindings.iterator());
    }
}
