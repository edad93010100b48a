/*
 * Renders a browser for one service class inside a post-back form: a synonym search bar, then rows
 * for superclasses, the class itself and its subclasses, each with an instance count. doStartTag
 * must call init first, because init fills the html, serviceClass, link and synonym fields that
 * every display method reads. The class and its Link come from page-scope attributes set earlier
 * on the same page.
 */
package fi.alrezo.cs.keltsi.tags;

import fi.alrezo.cs.keltsi.jenardf.KeltsiClass;
import fi.alrezo.cs.keltsi.jenardf.Service;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DisplayServiceClass extends TagSupport {

    /**
     * Static, so it is shared by every instance of this tag; as declared, the instance list is
     * skipped.
     */
    private static boolean displayInstances = false;

    private Html html;
    private KeltsiClass serviceClass; 
    private Link link;
    private String synonym;
    
    public DisplayServiceClass() {
        // Empty
    }


    public int doStartTag() throws JspException {
        init();
        // init leaves serviceClass null when the attribute is missing, after printing the error,
        // so nothing else is written.
        if (serviceClass == null) return SKIP_BODY;

        // Passing nulls posts back to the current request URI with all parameters stored in the
        // shared Link.
        html.write("<form action=\"" + link.url(null, null, null) + "\"" +
                   "method=\"post\">" +
                   "<table class=\"servicetable\" " +
                   "cellspacing=\"0\" " +
                   "cellpadding=\"2\" " +
                   "width=\"100%\">\n");

        displaySearchBar();

        displaySuperClasses();

        displayThisClass();

        displaySubClasses();

        if (displayInstances) {
            displayInstanceList();
        }

        html.write("</table>\n</form>\n");

        return SKIP_BODY;
    }


    private void init() {
        try {
            HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
            html = new Html(pageContext.getOut());
            // pageContext.getAttribute reads page scope only.
            serviceClass = (KeltsiClass)pageContext.
                                         getAttribute("fi.alrezo.cs.keltsi.ServiceClass");
            if (serviceClass == null) throw new JspException("No serviceclass found!");
    
            link = (Link)pageContext.getAttribute("fi.alrezo.cs.keltsi.ServiceClassLink");

            synonym = req.getParameter("serviceclasssynonym");
            if (synonym != null) {
                // Removed from the shared Link so that the form action and class links do not
                // carry the old synonym; the typed value is shown in the input instead.
                link.removeParam("serviceclasssynonym");
            } else {
                // An empty string keeps the input from showing "null".
                synonym = "";
            }
        } catch (Exception ex) {
            html.errorMsg( ex );
        }
    }


    private void displaySearchBar() {
        // The synonym comes from the request, so escape it for the attribute value
        String safeSynonym = String.valueOf(synonym).replace("&", "&amp;")
                             .replace("\"", "&quot;").replace("<", "&lt;");
        html.write(Html.bar("Service shortcut:" +
                             "<input type=\"text\"/ size=\"12\"" +
                             "value=\"" + safeSynonym + "\" " +
                             "name=\"serviceclasssynonym\" />" +
                             "<input type=\"submit\" " +
                             "name=\"synonym\" value=\"go!\" />"));
    }


    private void displaySuperClasses() {
        Iterator sClasses = serviceClass.getSuperClasses(true);
        while (sClasses.hasNext()) {
            KeltsiClass sClass = (KeltsiClass)sClasses.next();
            // Superclass labels are not trimmed (trim false), while subclass labels are.
            html.write(Html.tr(Html.td(Html.superClassLink(sClass, link, "serviceclassuri", false)) +
                               Html.td("" + sClass.getInstanceCount(true), null, "align=\"right\"")));
        }
    }
    
    private void displayThisClass() {
        // The current class is plain text with an icon, not a link.
        html.write(Html.tr(Html.td(Html.thisClass(serviceClass)) +
                           Html.td("" + serviceClass.getInstanceCount(true), 
                                          null, "align=\"right\"")));        
    }
    
    private void displaySubClasses() {
        Iterator sClasses = serviceClass.getSubClasses(false);
        while (sClasses.hasNext()) {
            KeltsiClass sClass = (KeltsiClass)sClasses.next();
            html.write(Html.tr(Html.td(Html.subClassLink(sClass, link, "serviceclassuri")) + 
                               Html.td("" + sClass.getInstanceCount(true), 
                                       null, "align=\"right\"")));                            
        }
    }


    private void displayInstanceList() {
        Iterator services = serviceClass.getInstances(false);
        while (services.hasNext()) {
            Service service = (Service)services.next();
            // Each service row spans both columns, because it has no count cell.
            html.write(Html.tr(Html.td(Html.serviceLink(service, link), null, "colspan=\"2\"")));
        }
    }
    

}
