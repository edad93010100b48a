/*
 * Wraps a DAML instance as a service and follows its properties to other wrappers. Forward values
 * are read from the node, inverse values come from a select on the model with this node as the
 * object, and literal values become strings. Each getter copies its results into a list before
 * returning an iterator over it. Errors are printed rather than thrown; in most getters a failure
 * ends the loop and returns the items gathered so far.
 */
package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLProperty;
import com.hp.hpl.mesa.rdf.jena.model.Literal;
import com.hp.hpl.mesa.rdf.jena.model.NodeIterator;

import fi.alrezo.cs.keltsi.util.ResultIterator;

import java.util.Iterator;
import java.util.LinkedList;

public class Service extends KeltsiResource {

 Service(
	    DAMLInstance service) {
	super(service);
    }
    
    public KeltsiClass getServiceClass() {
	return getType();
    }
    
    /**
     * Falls back to the advertisement's label only when getSingleLiteralValue returns null, which
     * happens only when reading the property throws.
     */
    public String getLabel() {
	String label = getSingleLiteralValue(Keltsi.label);
	if (label == null) {
	    Advertisement adv = getAdvertisement();
	    if (adv != null) {
		label = adv.getLabel();
	    }
	}
	return label;
    }

    public String getDescription() {
       	return getSingleLiteralValue(Keltsi.description);
       }


    public Iterator getServiceValues(DAMLProperty property) {
	NodeIterator ni = resource.getPropertyValues(property);
	LinkedList list = new LinkedList();
	try {
	    while (ni.hasNext()) {
		// A value that is not a DAMLInstance fails the cast, which ends the loop.
		Service service = (Service)getModel().getKeltsiResource((DAMLInstance)ni.next());
		if (service != null) {
		    list.add(service);
		}
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return list.iterator();
    }

    /**
     * Finds the subjects that point at this service through the property, the reverse of
     * getServiceValues. The result iterator is closed after the loop.
     */
    public Iterator getServiceInverseValues(DAMLProperty property) {
	ResultIterator ri = 
	    getModel().select(null, property, getResource());
	LinkedList list = new LinkedList();
	try {
	    while (ri.hasNext()) {
		Service service = (Service)getModel().getKeltsiResource((DAMLInstance)ri.next());
		if (service != null) {
		    list.add(service);
		}
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	ri.close();
	return list.iterator();
    }


    public Iterator getClassValues(DAMLProperty property) {
	NodeIterator ni = resource.getPropertyValues(property);
	LinkedList list = new LinkedList();
	try {
	    while (ni.hasNext()) {	
		KeltsiClass cls =
		    (KeltsiClass)getModel().getKeltsiResource((DAMLClass)ni.next());
		if (cls != null) {
		    list.add(cls);
		}
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return list.iterator();
    }

    public Iterator getLiteralValues(DAMLProperty property) {
	NodeIterator ni = resource.getPropertyValues(property);
	LinkedList list = new LinkedList();
	try {
	    while (ni.hasNext()) {	
		try {
		    // A value that is not a literal fails here and is skipped, while the loop goes on to
		    // the next value.
		    Literal literal = (Literal)ni.next();
		    list.add(literal.getString());
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return list.iterator();
    }

    /**
     * Looks for a subject that links to this service through the services property. Only the first
     * match is wrapped; with no match the result is null.
     */
    public Advertisement getAdvertisement() {
	Advertisement advertisement = null;
	ResultIterator resIter = 
	    getModel().select(null, Keltsi.services, resource); 
	if (resIter.hasNext()) {
	    try{
	
		advertisement = new Advertisement((DAMLInstance)resIter.next());
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
	resIter.close();
	return advertisement;
    }
    
     
    /**
     * On a failure the node iterator is closed, and the contacts read so far are returned.
     */
    public Iterator getContacts() {
    	LinkedList contacts = new LinkedList();
    	NodeIterator iter = resource.getPropertyValues(Keltsi.contact);
    	try {
    	while (iter.hasNext()) {
    		contacts.add(new Contact((DAMLInstance)iter.next()));
    	}
    	} catch (Exception ex) {
    		try {
    			iter.close();
    		} catch (Exception exx) {}
    	}
    	return contacts.iterator();
    }
 }
