/*
 * Tests the KeltsiDAML model that load() reads once from "KeltsiData" into the static field before
 * any test runs, so every test reads the same loaded classes, services and ontologies. Most tests
 * query through that shared model and compare sets of URIs. The last test instead serves the
 * resource files from a local HTTP server and calls main with its base URL. It then checks which
 * files were requested, in what order, and that the Keltsi namespace of the service root is
 * unchanged.
 */
package fi.alrezo.cs.keltsi.jenardf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class KeltsiDAMLTest {

    /**
     * The Keltsi namespace; tests append a local name to it to build a resource URI.
     */
    private static final String K = KeltsiDAML.keltsiNS;
    private static KeltsiDAML model;

    @BeforeClass
    public static void load() {
        model = new KeltsiDAML();
        model.loadModel("KeltsiData");
    }

    /**
     * A set, so the order and duplicates of the iterator's resources do not affect the comparison.
     */
    private static Set uris(Iterator resources) {
        Set uris = new HashSet();
        while (resources.hasNext())
            uris.add(((Resource) resources.next()).getURI());
        return uris;
    }

    /**
     * The cast throws if the URI names a non-class resource; an unknown URI gives null, which the
     * cast lets through.
     */
    private static KeltsiClass cls(String name) {
        return (KeltsiClass) model.getKeltsiResource(K + name);
    }

    @Test
    public void loadsTheRootsAndTheOntologies() {
        assertNull(model.error);
        assertEquals(K + "Service", Keltsi.ServiceRoot.getURI());
        assertEquals(K + "Product", Keltsi.ProductRoot.getURI());
        // Counts the ontologies while checking that each has a range top; the sample data holds
        // six.
        int ontologies = 0;
        for (Iterator it = model.getOntologies(); it.hasNext(); ontologies++)
            assertTrue(((Ontology) it.next()).getRangeTop() != null);
        assertEquals(6, ontologies);
        assertEquals("franchises", model.getVerbs("serviceclass")[0]);
        assertNull(model.getKeltsiResource(K + "Nothing"));
    }

    @Test
    public void xQueryReturnsTheMatchingServices() {
        // A null subject leaves the subject as the query variable, so this pattern matches any
        // service located in Kamppi.
        String kamppi = model.triple(null, K + "location", "http://protege.stanford.edu/Location#Kamppi");
        assertEquals(new HashSet(Arrays.asList(K + "NapoliKamppi", K + "CafeAalto")),
                     uris(model.xQuery("SELECT ?x WHERE " + kamppi)));
        // Two concatenated patterns must both hold, so only CafeAalto, the one Cafe in Kamppi,
        // remains and the iterator yields exactly one result.
        Iterator cafes = model.xQuery("SELECT ?x WHERE " + kamppi
                                      + model.triple(null, KeltsiDAML.RDFNS + "type", K + "Cafe"));
        Object cafe = cafes.next();
        assertFalse(cafes.hasNext());
        Service aalto = (Service) model.getKeltsiResource(((Resource) cafe).getURI());
        assertEquals("Cafe Aalto", aalto.getLabel());
        assertEquals(cls("Cafe"), aalto.getServiceClass());
    }

    @Test
    public void subclassesFindTheirTop() {
        // Pizzeria sits below Restaurants and catering, so finding ServiceRoot as its top and as a
        // super class takes more than one subClassOf step.
        KeltsiClass pizzeria = cls("Pizzeria");
        assertEquals(Keltsi.ServiceRoot, pizzeria.getTop());
        assertTrue(pizzeria.isServiceClass());
        assertFalse(pizzeria.isProductClass());
        assertFalse(pizzeria.isTop());
        assertTrue(cls("Car").isProductClass());
        assertTrue(Keltsi.ServiceRoot.isTop());
        assertTrue(Keltsi.ServiceRoot.hasSubClass(pizzeria));
        assertFalse(pizzeria.hasSubClass(Keltsi.ServiceRoot));
    }

    @Test
    public void definedSubPropertiesAreThoseWithTheClassAsDomain() {
        // Only properties whose domain is the class itself count: Rental gives rents but not
        // retails, which is defined on ServiceRoot above it.
        assertEquals(Collections.singleton(K + "rents"),
                     uris(cls("Rental").getDefinedSubPropertiesOf(Keltsi.productClassProperty)));
        assertEquals(Collections.singleton(K + "retails"),
                     uris(Keltsi.ServiceRoot.getDefinedSubPropertiesOf(Keltsi.productClassProperty)));
        assertFalse(cls("Rental").getDefinedSubPropertiesOf(Keltsi.serviceProperty).hasNext());
    }

    @Test
    public void mainReadsTheModelFromTheBaseURL() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Synchronized because the handler runs on server threads while the test thread reads the
        // list.
        List served = Collections.synchronizedList(new ArrayList());
        server.createContext("/keltsi/", exchange -> {
            // Strips the context prefix, so /keltsi/Location.rdfs becomes Location.rdfs, read from
            // src/main/resources.
            String name = exchange.getRequestURI().getPath().substring("/keltsi/".length());
            byte[] body = Files.readAllBytes(Paths.get("src/main/resources", name));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.add(name);
        });
        server.start();
        try {
            KeltsiDAML.main(new String[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/keltsi/"});
        } finally {
            // Stopped in finally so that a failing main does not leave the port bound.
            server.stop(0);
        }
        // Checks the exact request order: the three schema files first, then the data file.
        assertEquals(Arrays.asList("restaurant.rdfs", "Location.rdfs", "KeltsiData.rdfs", "KeltsiData.rdf"), served);
        assertEquals(K + "Service", Keltsi.ServiceRoot.getURI());
    }
}
