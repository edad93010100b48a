package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.model.Statement;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDF;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDFS;

public abstract class KeltsiResource {

	protected DAMLCommon resource;

	KeltsiResource(DAMLCommon resource) {
		this.resource = resource;
	}

	protected KeltsiDAML getModel() {
		return (KeltsiDAML) ((Resource) resource).getModel();
	}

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
		return ((Resource) resource).getURI();
	}

	public String getNameSpace() {
		return ((Resource) resource).getNameSpace();
	}

	public String getLabel() {
		Statement s = null;
		try {
			s = ((Resource) resource).getProperty(Keltsi.label);
			if (s != null) {
				return s.getString();
			}
		} catch (Exception ex) {
		}
		try {
			s = ((Resource) resource).getProperty(RDFS.label);
			if (s != null) {
				return s.getString();
			}
		} catch (Exception ex) {
		}
		 try {
			 return ((Resource)resource).getLocalName();
		 }
		 catch (Exception ex) {
			 return ((Resource)resource).toString();
		 }
	}
	
	 public boolean equals(Object object) {
		 if (object instanceof KeltsiResource) {
			 return ((Resource)getResource()).equals(((KeltsiResource)object).getResource());
		 }
		 return false;
	 }

	 public int hashCode() {
		 return getResource().hashCode();
	 }

	public String getSingleLiteralValue(Property property) {
		RDFNode node = null;
		Statement statement;
		try {
			statement = ((Resource) resource).getProperty(property);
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
			return ((Statement) statement).getString();
		} catch (Exception ex) {
			return "<not a literal>";
		}
	}
}
