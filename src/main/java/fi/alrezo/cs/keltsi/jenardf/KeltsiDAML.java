/*
 * Wraps a DAML model that loads ontology and data files, first from a base URL with a classpath
 * fallback, and then builds a table of named ontologies (each a range class, its verbs and a
 * domain class) and a table of inverse properties. loadModel must run before the lookup methods,
 * because initOntologies fills the ontology and inverse maps they read. Callers query the model in
 * three ways: query strings through executeQuery and xQuery, triple patterns through select, and
 * mapQuery, which filters the instances of a service class by name/value pairs matched against the
 * ontology table. getKeltsiResource turns DAML nodes into Service or KeltsiClass wrappers for the
 * other classes.
 */
package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.jena.daml.DAMLProperty;
import com.hp.hpl.jena.daml.common.DAMLModelImpl;
import com.hp.hpl.jena.daml.common.DAMLSelector;
import com.hp.hpl.jena.rdf.query.Query;
import com.hp.hpl.jena.rdf.query.QueryEngine;
import com.hp.hpl.jena.rdf.query.QueryExecution;
import com.hp.hpl.jena.rdf.query.QueryResults;
import com.hp.hpl.jena.rdf.query.ResultBinding;
import com.hp.hpl.jena.vocabulary.DAML_OIL;
import com.hp.hpl.mesa.rdf.jena.common.LiteralImpl;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFException;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.model.StmtIterator;

import fi.alrezo.cs.keltsi.util.ResultIterator;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class KeltsiDAML extends DAMLModelImpl {

   public static final String keltsiNS = "http://protege.stanford.edu/Keltsi#";

    public static final String RDFSNS = DAML_OIL.label.getNameSpace();
    public static final String RDFNS = DAML_OIL.type.getNameSpace();

    public String error;

    /**
     * Bit flags that select adds up to mark which triple positions were passed as null; for
     * example, a null subject and a null object give 1 + 4 = 5.
     */
    final static public int SUBJECT = 1;
    final static public int PREDICATE = 2;
    final static public int OBJECT = 4;

    /**
     * Maps a property URI to the DAML value of its inverse property. It is filled only by
     * initOntologies, so it stays null until loadModel runs.
     */
    private HashMap inverse;
    /**
     * Keyed by short names such as productclass or location, which are the same keys mapQuery
     * looks for in its request map; the values are Ontology records.
     */
    private HashMap ontology;
    
    private String mapQuery;
    public String modelName = "KeltsiData";

    private  String baseURL = "http://www.lab.example/group/ontology/";

    public void setBaseURL(String url) {
	baseURL = url;
    }
    
    public String getBaseURL() {
	return baseURL;
    }

    /**
     * Any failure on the base URL path falls through to a classpath lookup. A failure there is
     * printed and kept in error instead of being thrown, so a caller has to check error to notice
     * a file that did not load.
     */
    public void addFile(String fileName) {
	try {
	    read(baseURL + fileName);
	} catch (Exception ex) {
	    try {
		InputStream in = 
		    KeltsiDAML.class.getClassLoader().getResourceAsStream(fileName);
		if (in == null) {
		    throw new IllegalArgumentException("File: " + fileName 
						       + " not found");
		}
		read( new InputStreamReader(in), "");
	    }
	    catch (Exception e) {
		System.err.println("Exception: " + e);
		e.printStackTrace(System.err);
		error = e.toString();
	    }
	}
    }

    /**
     * Order matters: the shared schema files load before the model's own schema and data, and
     * initOntologies runs last because it looks up classes those files define. For example, the
     * name KeltsiData reads KeltsiData.rdfs and then KeltsiData.rdf.
     */
    public void loadModel(String model) {
	modelName = model;
	addFile("restaurant.rdfs");
	addFile("Location.rdfs");
	addFile(model +".rdfs");
	addFile(model + ".rdf");
	Keltsi.initialize(this);
	initOntologies();
    }

    /**
     * Each entry pairs a range class with the verbs, which are property local names in the Keltsi
     * namespace, that link a service to it, plus a domain class. The first verb is the default
     * that mapQuery uses. A URI that resolves to nothing gives a null class in the entry.
     */
    private void initOntologies() {
	Keltsi.ServiceRoot = 
		(KeltsiClass) getKeltsiResource(Keltsi.Service);
	Keltsi.ProductRoot =
		(KeltsiClass) getKeltsiResource(Keltsi.Product);
	inverse = new HashMap();
	inverse.put(keltsiNS + "franchisee",
		    getDAMLValue(keltsiNS + "franchiseeOf"));
	ontology = new HashMap();
	String[] pverbs = {"retails", "rents", 
			   "maintains", "wholesales", "manufactures"};
	ontology.put("productclass", new Ontology(Keltsi.ProductRoot,
						  pverbs, 
						  "productclass",
						  Keltsi.ServiceRoot));
	String[] sverbs = {"franchises"};
	ontology.put("serviceclass", new Ontology(Keltsi.ServiceRoot,
						  sverbs,
						  "serviceclass",
						  Keltsi.ServiceRoot));
	String[] rverbs = {"restaurantType"};
	KeltsiClass restaurantType =
	    (KeltsiClass) getKeltsiResource("http://protege.stanford.edu/restaurant#RestaurantType");
	KeltsiClass restaurants = (KeltsiClass) 
	    getKeltsiResource(Keltsi.getURI() + "RestaurantsAndCatering");
	ontology.put("restauranttype", new Ontology(restaurantType,
						    rverbs,
						    "restauranttype",
						    restaurants));
	String[] averbs = {"ambiance"};
	KeltsiClass ambiance = (KeltsiClass)
	    getKeltsiResource("http://protege.stanford.edu/restaurant#Ambiance");
	ontology.put("ambiance", new Ontology(ambiance,
						    averbs,
						    "ambiance",
						    restaurants));
	String[] rtverbs = {"rating"};
	KeltsiClass rating = (KeltsiClass)
	    getKeltsiResource("http://protege.stanford.edu/restaurant#Rating");
	ontology.put("rating", new Ontology(rating,
						    rtverbs,
						    "rating",
						    restaurants));

	String[] lverbs = {"location"};
	KeltsiClass location = (KeltsiClass)
	    getKeltsiResource("http://protege.stanford.edu/Location#Area");
	ontology.put("location", new Ontology(location,
						    lverbs,
						    "location",
						    Keltsi.ServiceRoot));

    }

    public Iterator getOntologies() {
	return ontology.values().iterator();
    }

    /**
     * Returns null for a name that is not a key of the ontology table.
     */
    public String[] getVerbs(String ontologyURI) {
	Ontology ont = (Ontology) ontology.get(ontologyURI);
	return ont == null ? null : ont.getVerbs();
    }

    public DAMLProperty getInverseProperty(String propertyURI) {
	return (DAMLProperty) inverse.get(propertyURI);
    }

    /**
     * Chooses the wrapper by the node's DAML kind: an instance becomes a Service and a class
     * becomes a KeltsiClass. Any other node, including a null lookup result, gives null.
     */
    public KeltsiResource getKeltsiResource(String uri) {
	if (uri == null) { 
	    return null;
	}
	DAMLCommon jenaResource = getDAMLValue(uri);
	KeltsiResource keltsiResource = null;
	if (jenaResource instanceof DAMLInstance) {
	    keltsiResource = new Service( (DAMLInstance) jenaResource);
	}
	else if (jenaResource instanceof DAMLClass) {
	    keltsiResource = new KeltsiClass( (DAMLClass) jenaResource);
	}
	return keltsiResource;
    }

    public KeltsiResource getKeltsiResource(DAMLCommon jenaResource) {
	return getKeltsiResource(jenaResource.getURI());
    }
 
    /**
     * The model itself is set as the data source, so the query sees every statement loaded through
     * addFile.
     */
    public QueryResults executeQuery(String queryString) {
	Query query = new Query(queryString);
	query.setSource(this);
	
	QueryExecution qe = new QueryEngine(query);
	return qe.exec();
    }

    /**
     * Collects only the bindings of the variable x, so a query must name its result variable x.
     * The set drops repeated values.
     */
    public Iterator xQuery(String queryString) {
	HashSet set = new HashSet();
	xQuerySet(queryString, set);
	return set.iterator();
    }

    public void xQuerySet(String queryString, HashSet set) {
	QueryResults results = executeQuery(queryString);
	while (results.hasNext()) {
	    ResultBinding resultBinding = (ResultBinding) results.next();
	    set.add(resultBinding.get("x"));
	}

    }

	/**
	 * Null arguments act as wildcards, and the mask records which positions were left unbound. If
	 * listing the statements throws, an iterator built over null with the same mask is returned
	 * instead of the exception.
	 */
	public ResultIterator select(Resource subject, Property predicate,
									RDFNode object) {
		// bitmask of the unbound positions of the triple
		int select = 0;
		if (subject == null) {
			select += SUBJECT;
		}
		if (predicate == null) {
			select += PREDICATE;
		}
		if (object == null) {
			select += OBJECT;
		}
		DAMLSelector damlSelector = new DAMLSelector(subject, predicate,
								 object);
		try {
			StmtIterator si = listStatements(damlSelector);
				return new ResultIterator(si, select);
		} catch (Exception ex) {
		return new ResultIterator(null, select);
	    }
	}

    /**
     * Formats a value for the query triple syntax: null becomes the variable ?x, and any other
     * value is wrapped in angle brackets as a URI.
     */
    public String qnode(String node) {
	if (node == null) {
	    node = "?x";
	}
	else {
	    node = "<" + node + ">";
	}
	return node;
    }

    /**
     * For example, triple(null, p, o) gives "(?x, <p>, <o>) ". The trailing space lets several
     * triples be concatenated.
     */
    public String triple(String sURI, String pURI, String oURI) {
	return  "(" + qnode(sURI) +
	    ", " + qnode(pURI) +
	    ", " + qnode(oURI) +
	    ") ";

    }

    public String getPreviousMapQueryString() {
	return mapQuery;
    }

    /**
     * Advances names until it finds one that is an ontology key. The iterator is left just after
     * that name, so repeated calls walk through the matches in order; an exhausted iterator gives
     * null.
     */
    private String getNextName(Iterator names) {
	while (names.hasNext()) {
	    String name = (String) names.next();
	    if (ontology.containsKey(name)) {
		return name;
	    }
	}
	return null;
    }

    /**
     * Tests the property against value itself and then against each class that getSubClasses(true)
     * returns, so a service tagged with a narrower class still matches a broader one. An exception
     * from any single test counts as no match and does not stop the search.
     */
    private boolean hasSProperty(DAMLCommon subject, Property property,
				 DAMLClass value) {
	try {
	    if (subject.hasProperty(property, value)) {
		return true;
	    }
	} catch (Exception ex) {
	}
	Iterator subClasses = value.getSubClasses(true);
	while (subClasses.hasNext()){
	    value = (DAMLClass)subClasses.next();
	    try {
		if  (subject.hasProperty(property, value)) {
		    return true;
		}
	    } catch (Exception ex) {
	    }
	}
	return false;
    }

    /**
     * Each map key that names an ontology gives a value class URI, and an optional key made of the
     * name plus verb chooses the property. For example, location with no locationverb uses that
     * ontology's default verb. An instance of the class under serviceclassuri is returned only if
     * every pair holds through hasSProperty. A property or value that fails to resolve aborts the
     * whole call with null.
     */
    public Iterator mapQuery(HashMap map, boolean close) {
	String sclassURI = (String)map.get("serviceclassuri");
	DAMLClass serviceClass = 
	    (DAMLClass)getDAMLValue(sclassURI);
	HashMap query = new HashMap();

	Iterator names = map.keySet().iterator();
	while (names.hasNext()) {
	    String name = (String)names.next();
	    if (ontology.containsKey(name)) {
		Ontology ont = (Ontology) ontology.get(name);
		String value = (String)map.get(name);
		String predicate = 
		    (String)map.get(name + "verb");
		if (predicate == null) {
		    predicate = ont.defaultVerb();
		}
		try {
		    query.put(getProperty(keltsiNS + predicate),
			       getDAMLValue( value));
		} catch (Exception ex) {
		    return null;
		}

	    }
	}
	HashSet set = new HashSet();
	// With no matching keys the query map is empty, so every instance of the service class passes.
	Iterator services = serviceClass.getInstances();
	while (services.hasNext()) {
	    DAMLInstance service = (DAMLInstance)services.next();
	    Iterator properties = query.keySet().iterator();
	    boolean include = true;
	    while(properties.hasNext()) {
		Property property = (Property)properties.next();
		DAMLClass value = (DAMLClass) query.get(property);
		if (!hasSProperty(service, property, value)) {
		    include = false;
		    break;
		}
	    }
	    if (include) {
		set.add(service);
	    }
	}

	return set.iterator();
    }

    /**
     * Finds a subject whose synonym property equals the given plain literal. When several subjects
     * match, the one the iterator yields first wins; when none match, the result is null.
     */
    public String getSynonymClassURI(String synonym) {
	Iterator iterator = select(null, Keltsi.synonym, new LiteralImpl(synonym));
	if (iterator.hasNext()) {
	    return ((DAMLCommon)iterator.next()).getURI();
	}
	return null;
    }


    /**
     * Toggles the Of suffix: franchiseeOf gives franchisee, and franchisee gives franchiseeOf.
     */
    public String inverseName(String localName) {
	if (localName == null) {
	    return null;
	}
	if (localName.endsWith("Of")) {
	    return localName.substring(0,localName.length()-2);
	}
	return localName + "Of";
    }


    /**
     * Takes the base URL from the first argument when one is given and loads the default model
     * name from it.
     */
    public static void main(String args[]) throws RDFException {
	KeltsiDAML model = new KeltsiDAML();
	model.setBaseURL(args.length > 0 ? args[0] : "http://192.168.1.1/Keltsi/");
	model.loadModel(model.modelName);
    }
  
}
