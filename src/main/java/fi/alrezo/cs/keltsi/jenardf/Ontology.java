/*
 * Record tying a range class to the verbs that link services to it, together with a label and a
 * domain class; KeltsiDAML keeps one per ontology name.
 */
package fi.alrezo.cs.keltsi.jenardf;

public class Ontology {
    KeltsiClass rangetop;
    KeltsiClass domaintop;
    String[] verbs;
    String label;

    public Ontology(KeltsiClass rangetop, String[] verbs, String label,
		    KeltsiClass domaintop) {
	this.rangetop = rangetop;
	this.verbs = verbs;
	this.label = label;
	this.domaintop = domaintop;
    }

    /**
     * The first verb is the default. A null or empty array gives null.
     */
    public String defaultVerb() {
	if (verbs != null) {
	    if (verbs.length > 0) {
		return verbs[0];
	    }
	}
	return null;
    }

    public KeltsiClass getRangeTop() {
	return rangetop;
    }

    public String[] getVerbs() {
	return verbs;
    }

    public String getLabel() {
	return label;
    }

    public KeltsiClass getDomainTop() {
	return domaintop;
    }
    
    public String getNameSpace() {
    	return rangetop.getNameSpace();
    }
}
