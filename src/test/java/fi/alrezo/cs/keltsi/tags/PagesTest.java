/*
 * Runs the web app in embedded Jetty on a free port, with the test pages laid over it, and checks
 * the pages' HTML. All tests share one server and one base URL. fetch reads a page, requires
 * status 200 and folds white space, so checks can match markup regardless of its line breaks.
 * Tests then look for substrings, counts of substrings or regex groups in that text. The expected
 * labels and numbers come from the sample Keltsi data, so they change when that data changes.
 */
package fi.alrezo.cs.keltsi.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The pages of the web app, with the test page tags.jsp laid over them, in embedded Jetty. */
public class PagesTest {

    /**
     * The Keltsi namespace, URL-encoded for query parameters so that its '#' is not taken as the
     * start of a fragment.
     */
    private static final String K = "http%3A%2F%2Fprotege.stanford.edu%2FKeltsi%23";
    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 binds a free port; base reads the real one from the first connector.
        server = new Server(0);
        // Inserts annotation scanning into the server's default configuration list ahead of the
        // jetty-web.xml step.
        Configuration.ClassList.setServerDefault(server).addBefore(
            "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            "org.eclipse.jetty.annotations.AnnotationConfiguration");
        WebAppContext webapp = new WebAppContext();
        webapp.setContextPath("/");
        // Both directories serve as one web root, with src/main/webapp first, so the test
        // directory only adds pages such as tags.jsp.
        webapp.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp", "src/test/webapp"}));
        server.setHandler(webapp);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** The page, white space folded. */
    private static String fetch(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // Checked first, because on an error status getInputStream throws instead of returning the
        // page.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // Folding turns every run of white space, newlines included, into one space, e.g.
            // "</td>\n    <td" into "</td> <td".
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " ");
        }
    }

    /** The page; no tag on it may have failed. */
    private static String get(String path) throws Exception {
        String page = fetch(path);
        // The whole page is the failure message, so a tag's stack trace shows in the test report.
        assertFalse(page, page.contains("Exception"));
        return page;
    }

    private static String first(String regex, String page) {
        Matcher matcher = Pattern.compile(regex).matcher(page);
        // Fails with the regex as the message when nothing matches; otherwise returns group 1 of
        // the first match.
        assertTrue(regex, matcher.find());
        return matcher.group(1);
    }

    private static int count(String text, String page) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: splitting
        // "bab" on "b" gives three pieces, that is two matches.
        return page.split(Pattern.quote(text), -1).length - 1;
    }

    private static String thisClass(String page) {
        return first("class=\"thisclass\"><img [^>]*/> ([^<]*)</span>", page);
    }

    @Test
    public void searchPageShowsTheServiceRootItsSubclassesFiltersAndCount() throws Exception {
        String page = get("search.jsp");
        // The root row counts all five services, while each subclass counts only its own, here 3
        // and 1.
        assertTrue(page.contains("/> Service</span></td> <td align=\"right\">5</td>"));
        assertTrue(page.contains(">Restaurants and catering</a></span></td> <td align=\"right\">3</td>"));
        assertTrue(page.contains(">Rental</a></span></td> <td align=\"right\">1</td>"));
        assertTrue(page.contains("title=\"Open Product\">Product</a>"));
        assertTrue(page.contains("title=\"Open Area\">Area</a>"));
        // The Rating filter is not offered at the root; it appears once Pizzeria is chosen.
        assertFalse(page.contains("Open Rating"));
        assertTrue(page.contains("LIST RESULTS</a></font> (5)"));
    }

    @Test
    public void synonymPicksItsClassAndFallsBack() throws Exception {
        String page = get("search.jsp?serviceclasssynonym=pizza");
        assertEquals("Pizzeria", thisClass(page));
        // The upper-class links run from the root down, so Service comes before Restaurants.
        assertTrue(page.indexOf("Move to upper class: Service") < page.indexOf("Move to upper class: Restaurants"));
        assertTrue(page.contains("title=\"Open Rating\">Rating</a>"));
        // An empty or unknown synonym falls back to the Service root, unless serviceclassuri names
        // a class.
        assertEquals("Service", thisClass(get("search.jsp?serviceclasssynonym=")));
        assertEquals("Service", thisClass(get("search.jsp?serviceclasssynonym=sauna")));
        assertEquals("Rental", thisClass(get("search.jsp?serviceclasssynonym=sauna&serviceclassuri=" + K + "Rental")));
    }

    @Test
    public void ontologyFilterWithItsVerbNarrowsTheList() throws Exception {
        String kamppi = get("search.jsp?serviceclassuri=" + K + "RestaurantsAndCatering"
                            + "&location=http%3A%2F%2Fprotege.stanford.edu%2FLocation%23Kamppi&submit=do");
        assertTrue(kamppi.contains("<b>location</b>"));
        assertTrue(kamppi.contains("thisclass.gif\" /> Kamppi</span>"));
        // Each listed service has one link with target="detail", so this counts the results:
        // NapoliKamppi and CafeAalto.
        assertEquals(2, count("target=\"detail\"", kamppi));
        assertTrue(kamppi.contains("%23NapoliKamppi\"") && kamppi.contains("%23CafeAalto\""));
        // The verb picks the property that links service and product: CityCars rents cars, and no
        // service retails them.
        String rents = get("search.jsp?productclass=" + K + "Car&productclassverb=rents&submit=do");
        assertTrue(rents.contains("<b>rents</b>"));
        assertEquals(1, count("%23CityCars\"", rents));
        String retails = get("search.jsp?productclass=" + K + "Car&productclassverb=retails&submit=do");
        assertEquals(0, count("target=\"detail\"", retails));
        // Follows the manufactures link from the Vehicle page; its href is captured without the
        // leading slash because base already ends with one.
        String manufactures = first("href=\"/([^\"]*)\"[^>]*>manufactures", get("search.jsp?productclass=" + K + "Vehicle"));
        assertEquals(1, count("%23HelkamaBikes\"", get(manufactures + "&submit=do")));
    }

    @Test
    public void reloadLoadsTheModelAgain() throws Exception {
        // Captures the model id that each page writes in an HTML comment; it stays the same across
        // pages until reload=on.
        String model = "<!-- Using model (\\S+) from";
        String first = first(model, get("search.jsp"));
        assertEquals(first, first(model, get("detail.jsp?serviceuri=" + K + "CityCars")));
        String reloaded = first(model, get("search.jsp?reload=on"));
        assertNotEquals(first, reloaded);
        assertEquals(reloaded, first(model, get("search.jsp")));
    }

    @Test
    public void detailPageShowsTheAdvertisementLinksAndOtherServices() throws Exception {
        String page = get("detail.jsp?serviceuri=" + K + "PizzaNapoli");
        assertTrue(page.contains("title=\"Move to upper class: Pizzeria\">Pizzeria</a></span></h2>"));
        assertTrue(page.contains("<h2 class=\"advlabel\">Pizza Napoli</h2>"));
        assertTrue(page.contains("<img src=\"img/napoli.png\""));
        get("img/napoli.png");
        assertTrue(page.contains("Stone-oven pizza since 1985."));
        assertTrue(page.contains("Kallio restaurant") && page.contains("Head office"));
        assertTrue(page.contains("<td class=\"Value\">Mon-Sun 11-23</td>"));
        assertTrue(page.contains("<a href=\"mailto:kallio@napoli.example\">"));
        assertTrue(page.contains("<a href=\"http://napoli.example/\">"));
        assertTrue(page.contains("<td rowspan=\"1\">franchisee</td> <td><img"));
        for (String row : new String[] {"franchises", "location", "restaurantType", "ambiance", "rating"})
            assertTrue(row, page.contains("<td rowspan=\"1\">" + row + "</td>"));
        assertTrue(page.contains("title=\"Move to upper class: Kallio\""));
        String others = page.substring(page.indexOf("OtherServices starting"));
        // String.matches must cover the whole text, hence the leading and trailing .*; this works
        // only because fetch folded newlines, which . does not match. The order of the sections is
        // part of the check.
        assertTrue(others.matches(".*Other services by <b>Pizza Napoli:</b>.*%23NapoliKamppi\".*"
            + "Also provided by.*%23CafeAalto\".*Also available at.*%23CityCars\".*Recommended by.*%23CafeAalto\".*"));

        String cars = get("detail.jsp?serviceuri=" + K + "CityCars");
        assertTrue(cars.contains("<td rowspan=\"1\">rents</td>") && cars.contains("<td rowspan=\"1\">retails</td>"));
        assertTrue(get("detail.jsp?serviceuri=" + K + "NapoliKamppi").contains("<td rowspan=\"1\">franchiseeOf</td>"));

        // fetch rather than get, so this page is not checked for the word Exception.
        String noAdvertisement = fetch("detail.jsp?serviceuri=" + K + "HelkamaBikes");
        assertTrue(noAdvertisement.matches(".*No advertisement found!.*Recommended by <b>Helkama Bikes:</b>.*%23CityCars\".*OtherServices done.*"));
    }

    @Test
    public void unknownServiceWasNotFound() throws Exception {
        String page = get("tags.jsp?serviceuri=" + K + "Nothing");
        // The message is expected twice on tags.jsp for the same unknown service.
        assertEquals(2, count("Instance http://protege.stanford.edu/Keltsi#Nothing was not found.", page));
    }

    @Test
    public void subClassListPrintsHello() throws Exception {
        assertTrue(get("tags.jsp").contains("Hello"));
    }
}
