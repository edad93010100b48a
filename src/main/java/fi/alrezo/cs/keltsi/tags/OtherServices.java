/*
 * Lists services related to the one named by the `serviceuri` request parameter. `doStartTag`
 * loads the model from scope, resolves the service and its advertisement into fields. It then
 * calls `displayServices` for four groups: the advertisement's services, then `provides`,
 * `additionalServices` and `recommends` values. Each group's heading appears only once, and only
 * when the group holds at least one service other than the current one. The heading names the
 * advertisement, or the service when there is none.
 */
package fi.alrezo.cs.keltsi.tags;

import fi.alrezo.cs.keltsi.jenardf.Advertisement;
import fi.alrezo.cs.keltsi.jenardf.Keltsi;
import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;
import fi.alrezo.cs.keltsi.jenardf.Service;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/*
 * Displays services with the same Advertisement as this service, and other services provided by the
 * same supplier.
 */
public class OtherServices extends TagSupport {
  private Service service;
  private Link link;
  private KeltsiDAML model;
  private Html html;
  private Advertisement adv;

  /**
   * In Case Html class is unreacheable.
   */
  private void errorMsg(String msg) {
    // Writes straight to the page writer and swallows any failure, so it can be used without an
    // `Html` instance.
    try {
      pageContext.getOut().write("<pre>" + msg + "</pre>");
    } catch (Exception ex) {
      // do nothing
    }
  }

  /**
   * Overrides the doStartTag method of the TagSupport class to perform the tag's evaluation.
   *
   * @return SKIP_BODY
   */
  public int doStartTag() throws JspException {
    String instanceURI = "";
    html = new Html(pageContext.getOut());
    html.write("<!-- OtherServices starting -->\n");
    try {
      HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
      link = new Link(req);
      // `getParameter` returns null when `serviceuri` is absent, so `instanceURI` may be null
      // here.
      instanceURI = req.getParameter("serviceuri");
    } catch (Exception ex) {
      html.errorMsg(ex, "OtherServices initializing");
    }
    try {
      model = (KeltsiDAML) pageContext.findAttribute("fi.alrezo.cs.keltsi.KeltsiDAML");
      if (model == null) {
        throw new Exception("Model is null!");
      }
    } catch (Exception ex) {
      html.errorMsg(ex, "getting model from scope");
      // Without the model nothing further can be resolved, so the tag ends after reporting.
      return SKIP_BODY;
    }
    service = (Service) model.getKeltsiResource(instanceURI);
    if (service == null) {
      // The URI comes from the request, so it is escaped before being written into the page.
      html.errorMsg("Instance " + escapeHtml(instanceURI) + " was not found.");
    } else {
      try {
        adv = service.getAdvertisement();
        if (adv == null) {
          throw new Exception("No advertisement found!");
        }
      } catch (Exception ex) {
        // A missing advertisement is reported, but the three property-based groups are still
        // displayed.
        html.errorMsg(ex);
      }
      if (adv != null) {
        displayServices(adv.getServices(), "Other services by");
      }
      displayServices(service.getServiceValues(Keltsi.provides), "Also provided by");
      displayServices(service.getServiceValues(Keltsi.additionalServices), "Also available at");
      displayServices(service.getServiceValues(Keltsi.recommends), "Recommended by");
    }
    html.write("\n<!-- OtherServices done -->\n");
    return SKIP_BODY;
  }

  /**
   * Replaces the five HTML-special characters with entities, for example `a<b"` becomes
   * `a&lt;b&quot;`.
   */
  private static String escapeHtml(String value) {
    // `String.valueOf` turns null into the text `"null"`, so a missing parameter still produces a
    // message.
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private void displayServices(Iterator iter, String label) {
    Service serviceInstance = null;
    boolean first = true;
    while (iter.hasNext()) {
      serviceInstance = (Service) iter.next();
      // Present first title and ad name once if service found
      if (!service.equals(serviceInstance)) {
        // `first` makes the heading print just before the first listed service, so a group
        // containing only the current service prints nothing.
        if (first) {
          html.write(Html.hr() + label + " <b>" + (adv != null ? adv.getLabel() : service.getLabel()) + ":</b>" + Html.br());
          first = false;
        }
        html.write(Html.serviceLink(serviceInstance, link) + Html.br());
      }
    }
  }
}
