package fi.alrezo.cs.keltsi.util;

import com.hp.hpl.mesa.rdf.jena.model.Statement;
import com.hp.hpl.mesa.rdf.jena.model.StmtIterator;

import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;

import java.util.Iterator;

public class ResultIterator implements Iterator {

    /**
     * An iterator for the statement selected in the query.
     */
    private StmtIterator sIter;

    /**
     * The type of object returned next() so that call to next returns
     * e.g. subject of the next statement, or the complete statement
     */
    private int select;


    public ResultIterator(StmtIterator sIter, int select) {
        this.sIter = sIter;
        this.select = select;
    }


    public int getSelect() {
        return select;
    }


    public boolean hasNext() {
        if (sIter == null) return false;

        try {
            return sIter.hasNext();
        }
        catch (Exception ex){
            return false;
        }
    }


    public void remove() {
        if (sIter != null) {
            try {
                sIter.remove();
            }
            catch (Exception ex){
            }
        }
    }


    public Object next() {
        try {
            Statement stmt = sIter.next();
            // 1 = subject, 2 = predicate, 4 = object; anything else returns the whole statement
            switch (select) {
                case KeltsiDAML.SUBJECT: return stmt.getSubject();
                case KeltsiDAML.PREDICATE: return stmt.getPredicate();
                case KeltsiDAML.OBJECT: return stmt.getObject();
            }
            return stmt;
        }
        catch (Exception ex){
            return null;
        }
    }

    public void close() {
        try {
            if (sIter != null) sIter.close();
        }
        catch (Exception ex){
        }
    }
}
