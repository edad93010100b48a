// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.rdf.query;

import com.hp.hpl.mesa.rdf.jena.common.ModelCom;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An RDQL query of triple patterns, SELECT ?x WHERE (?x, <p>, <o>) ..., kept as SPARQL. */
public class Query {

    private static final Pattern TRIPLE = Pattern.compile("\\(([^)]*)\\)");

    final String sparql;
    ModelCom source;

    public Query(String rdql) {
        String[] parts = rdql.split("(?i)\\bWHERE\\b", 2);
        if (parts.length < 2)
            throw new RDFException("No WHERE clause in query: " + rdql);
        StringBuilder patterns = new StringBuilder();
        Matcher triple = TRIPLE.matcher(parts[1]);
        while (triple.find())
            patterns.append(triple.group(1).replace(',', ' ')).append(" . ");
        sparql = parts[0].replace(',', ' ') + "WHERE { " + patterns + "}";
    }

    /** The model the query runs on. */
    public void setSource(ModelCom source) {
        this.source = source;
    }
}
