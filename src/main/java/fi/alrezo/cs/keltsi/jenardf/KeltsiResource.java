/*
 * Abstract wrapper around a DAML node, shared by the service and class wrappers. It reaches back
 * to the owning KeltsiDAML model to wrap related nodes and derives a display label through a chain
 * of fallbacks. Equality and hashing come from the wrapped node, so two wrappers created
 * separately for the same node compare equal.
 */
package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.Statement;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDF;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDFS;

public abstract class KeltsiResource {

	protected DAMLCommon resource;

	KeltsiResource(DAMLCommon resource) {
		this.resource = resource;
	}

	/**
	 * Casts the node's model, so the node must belong to a KeltsiDAML.
	 */
	protected KeltsiDAML getModel() {
		return (KeltsiDAML) resource.getModel();
	}

	/**
	 * Any exception, such as a type value that is not a DAMLClass, gives null.
	 */
	public KeltsiClass getType() {
		try {
			DAMLClass dClass = (DAMLClass) resource.getPropertyValue(RDF.type);
			return (KeltsiClass) getModel().getKeltsiResource(dClass);
		} catch (Exception ex) {
			return null;
		}
	}

	public DAMLCommon getResource() {
		return resource;
	}

	public String getURI() {
		return resource.getURI();
	}

	public String getNameSpace() {
		return resource.getNameSpace();
	}

	/**
	 * Tries the Keltsi label, then rdfs:label, then the local name, and finally toString. An
	 * exception at any step moves on to the next one.
	 */
	public String getLabel() {
		Statement s = null;
		try {
			s = resource.getProperty(Keltsi.label);
			if (s != null) {
				return s.getString();
			}
		} catch (Exception ex) {
		}
		try {
			s = resource.getProperty(RDFS.label);
			if (s != null) {
				return s.getString();
			}
		} catch (Exception ex) {
		}
		 try {
			 return resource.getLocalName();
		 }
		 catch (Exception ex) {
			 return resource.toString();
		 }
	}
	
	 public boolean equals(Object object) {
		 if (object instanceof KeltsiResource) {
			 return getResource().equals(((KeltsiResource)object).getResource());
		 }
		 return false;
	 }

	 public int hashCode() {
		 return getResource().hashCode();
	 }

	/**
	 * Returns null only when reading the property throws. A missing statement or a non-literal
	 * value gives a bracketed placeholder string instead.
	 */
	public String getSingleLiteralValue(Property property) {
		Statement statement;
		try {
			statement = resource.getProperty(property);
		} catch (Exception ex) {
			return null;
		}
		if (statement == null) {
			return "<null value (shouldn't happen according to Jena docs)>";
		}

		if (!(statement instanceof Statement)) {
			return "<not a statement (shouldn't happen according to Jena docs)>";
		}
		try {
			return statement.getString();
		} catch (Exception ex) {
			return "<not a literal>";
		}
	}
}
