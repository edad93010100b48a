/*
 * Shows either a link to list search results or the results themselves, driven by the `Link` that
 * `ServiceClassInit` puts in page scope. Without a submit flag it writes a LIST RESULTS link back
 * to this page and the number of matches. With the flag it lists every matching service as a link.
 * The count and the list both run `mapQuery` on the link's parameter map.
 */
package fi.alrezo.cs.keltsi.tags;

import com.hp.hpl.jena.daml.DAMLInstance;

import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;
import fi.alrezo.cs.keltsi.jenardf.Service;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class Search extends TagSupport {

  protected Link link;
  protected String page;
  protected Html html;
  protected KeltsiDAML model;

  public int doStartTag() throws JspException {
    init();
    // A null link means the `Link` attribute was not in page scope, so nothing is drawn.
    if (link == null) {
      return SKIP_BODY;
    }
    html.write("<table class=\"servicetable\" "
        + "cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">\n");
    if (link.isSubmit()) {
      resultList();
    } else {
      html.write(Html.tr(Html.td(submitControl() + " (" + resultCount() + ")")));
    }
    // The model's previous map query string is echoed inside an HTML comment, where it shows only
    // in the page source.
    html.write("\n<!-- " + model.getPreviousMapQueryString() + " -->\n");
    html.write("</table>\n");
    return SKIP_BODY;
  }

  protected String submitControl() {
    // The link targets the current request URI with `submit=do`, which sets the flag checked in
    // `doStartTag` on the next request.
    return "<hr width=\"100%\" /><font size='4' color='#67ff00' face='arial'>"
        + link.aHref(null, page, "submit", "do", "LIST RESULTS", "List the matching services")
        + "</font>";
  }

  protected void resultList() {
    Service service = null;
    String list = "";
    Iterator results = model.mapQuery(link.getMap(), true);
    if (results != null) {
      while (results.hasNext()) {
        // Query results are instances that are resolved back to `Service` objects through the
        // model before linking.
        service = (Service) model.getKeltsiResource((DAMLInstance) results.next());
        list += Html.tr(Html.td(Html.serviceLink(service, link)));
      }
      html.write(list);
    }
  }

  protected String resultCount() {
    // The count comes from running the query again and draining the iterator; a null result counts
    // as 0.
    Iterator results = model.mapQuery(link.getMap(), true);
    if (results == null) {
      return "0";
    }
    int count = 0;
    while (results.hasNext()) {
      count++;
      results.next();
    }
    return Integer.toString(count);
  }

  protected void init() {
    try {
      HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
      page = req.getRequestURI();
      html = new Html(pageContext.getOut());
      link = (Link) pageContext.getAttribute("fi.alrezo.cs.keltsi.ServiceClassLink");
      model = (KeltsiDAML) pageContext.findAttribute("fi.alrezo.cs.keltsi.KeltsiDAML");
    } catch (Exception ex) {
      html.errorMsg(ex);
    }
  }

}
