/*
 * Renders one service's advertisement as HTML. It looks up the model by attribute name, takes the
 * service URI from the "serviceuri" request parameter and writes an optional image link, then a
 * table with the service type, the label, the description and one block per contact. Each risky
 * step is wrapped in its own try and reports failures inline through Html.errorMsg, after which
 * output continues. A null service is the only case that ends the tag early.
 */
package fi.alrezo.cs.keltsi.tags;

import fi.alrezo.cs.keltsi.jenardf.Advertisement;
import fi.alrezo.cs.keltsi.jenardf.Contact;
import fi.alrezo.cs.keltsi.jenardf.ImageFile;
import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;
import fi.alrezo.cs.keltsi.jenardf.Service;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Show the contents of service's advertisement.
 */
public class DisplayAdvertisement extends TagSupport {
    private static final String imagePath = "img/";

    private String serviceUri;
    private KeltsiDAML model;
    private Html html;
    private Link link;

    public DisplayAdvertisement() {
        //Empty
    }

    /**
     * Display advertisement.
     */
    public int doStartTag() throws JspException {
        String advString = "";
        
        // The writer is created first so that errors in the model lookup below can already be
        // reported into the page.
        html = new Html(pageContext.getOut());   
        html.write("<!-- DisplayAdvertisement starting -->\n");

        try { 
            // findAttribute searches page, request, session and application scope in that order
            // and returns null if nothing is found.
            model = (KeltsiDAML)pageContext.findAttribute("fi.alrezo.cs.keltsi.KeltsiDAML");
        } catch (Exception ex) {
            html.errorMsg(ex, "while getting the model from scope");
        }

        Service service = null;
        try {
            HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
            serviceUri = req.getParameter("serviceuri");
            // A null model makes this throw; the error is reported as "DA 1" and service stays
            // null.
            service = (Service)model.getKeltsiResource(serviceUri);
            link = new Link(req);
        } catch (Exception ex) {
            html.errorMsg(ex, " DA 1");
        }
        // Ends before the table, so the closing marker comment is not written either.
        if (service == null) {
            return SKIP_BODY;
        }

        Advertisement adv = null;
        try {
            adv = service.getAdvertisement();
            // The advertisement label is only a fallback; it is overwritten by the service label
            // below unless that call fails.
            advString = adv.getLabel();
        } catch(Exception ex) {
            html.errorMsg(ex, " DA 2");
        }                

        try {
            ImageFile img = adv.getImageFile();
            if (img != null) {
                // For example, path "a.jpg" becomes "img/a.jpg", shown 150 wide with no height
                // attribute and aligned right, and linked to the full image.
                String imgURL = imagePath+img.path();
                html.write("<br><a href=\""+imgURL+"\">" + 
                            Html.img(imgURL, 150, 0, "right")+"</a>\n");
            }
        } catch(Exception ex) {
            html.errorMsg(ex, " DA 4");
        }                

        html.write("<table>\n");

        // The type link is built with trim set to false, so the full class label is shown.
        html.write(Html.bar(Html.element("h2", 
                Html.superClassLink(service.getType(), link, "serviceclassuri", false), "servicetype", null)));
            
        try {
            advString = service.getLabel();
        } catch(Exception ex) {
            html.errorMsg(ex, " DA 3");
        }                
        html.write(Html.tr(Html.td(Html.element("h2", advString, "advlabel", null), null, 
                             "colspan=\"2\"")));


        Iterator contacts = null;
         try {
           contacts = service.getContacts();
        } catch(Exception ex) {
            html.errorMsg(ex, " DA 5");
        }

        String description = service.getDescription();
        // pair returns null for a null description and write ignores null, so no row appears.
        html.write(Html.pair("", description, "description"));

        while (contacts != null && contacts.hasNext()) {
            Contact con = (Contact)contacts.next();
            String http = con.getUrl() ;
            String scheme = http != null && http.startsWith("https://") ? "https://" : "http://";
            if (http != null && http.startsWith(scheme)){
                http=http.substring(scheme.length(),http.length());
            }
            html.write(Html.pair("", con.getLabel(), "contactlabel"));
            html.write(Html.pair("Opening hours", con.getOpeningHours()));
            html.write(Html.pair("Address", con.getAddress()));
            html.write(Html.pair("Telephone", con.getTelephone()));
            html.write(Html.pair("Fax", con.getFax()));
            html.write(Html.pairlink("Email", con.getEmail(),null, "mailto:"));
            html.write(Html.pairlink("",http,null, scheme));
            // The rule goes only between contacts, not after the last one.
            if (contacts.hasNext()) {
                html.write(Html.tr(Html.td(Html.hr(), null, "colspan=\"2\"")));
            }
        }
        html.write("</table>\n");
        html.write("\n<!-- DisplayAdvertisement done -->\n");
        return SKIP_BODY;
    }
}
