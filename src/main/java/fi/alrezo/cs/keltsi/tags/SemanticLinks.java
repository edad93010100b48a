/*
 * Renders a table of semantic links for the service named by the `serviceuri` request parameter.
 * `doStartTag` loads the model, resolves the service and walks `propURIs`. For each entry it finds
 * the property, or for the inverse entry the inverse property, and passes it to `writeValues`.
 * `writeValues` fetches the service's values for that property and writes one table row per
 * property that has values. In that row the property name cell spans as many rows as there are
 * values. The tag in each entry chooses how values are fetched and what each one links to.
 */
package fi.alrezo.cs.keltsi.tags;

import com.hp.hpl.jena.daml.DAMLProperty;

import fi.alrezo.cs.keltsi.jenardf.KeltsiClass;
import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;
import fi.alrezo.cs.keltsi.jenardf.Service;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class SemanticLinks extends TagSupport {

  private KeltsiDAML model;
  private Link link;
  private Html html;

  private Service service = null;
  private String serviceClassURI = "";

  /**
   * Pairs of tag and property URI. The tag chooses the lookup (service, inverse service or class
   * values) and, for class values, the link parameter. The repeated `productclass` tag yields a
   * separate row for each of its two properties.
   */
  private static final String propURIs[][] = { //
  { "service", "http://protege.stanford.edu/Keltsi#franchiseeOf" },
      { "serviceinverse", "http://protege.stanford.edu/Keltsi#franchisee" },
      { "productclass", "http://protege.stanford.edu/Keltsi#rents" },
      { "productclass", "http://protege.stanford.edu/Keltsi#retails" },
      { "serviceclass", "http://protege.stanford.edu/Keltsi#franchises" },
      { "location", "http://protege.stanford.edu/Keltsi#location" },
      { "restauranttype", "http://protege.stanford.edu/Keltsi#restaurantType" },
      { "ambiance", "http://protege.stanford.edu/Keltsi#ambiance" },
      { "rating", "http://protege.stanford.edu/Keltsi#rating" } };

  /**
   * Escapes the same five characters as the sibling tag's helper; `String.valueOf` renders a null
   * URI as `"null"`.
   */
  private static String escapeHtml(String value) {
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

  /**
   * Resolves a URI through the model's DAML value lookup and casts the result to a property.
   */
  public DAMLProperty getKeltsiProperty(String uri) {
    return (DAMLProperty) model.getDAMLValue(uri);
  }

  public int doStartTag() throws JspException {
    DAMLProperty prop = null;

    String serviceURI = "";
    html = new Html(pageContext.getOut());
    html.write("<!-- SemanticLinks starting -->\n");

    // Load scopes objects,
    try {
      HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
      link = new Link(req);
      serviceURI = req.getParameter("serviceuri");
    } catch (Exception ex) {
      html.errorMsg(ex, "while getting request params.");
    }

    try {
      model = (KeltsiDAML) pageContext.findAttribute("fi.alrezo.cs.keltsi.KeltsiDAML");
      if (model == null) {
        throw new Exception("Model is null!");
      }
    } catch (Exception ex) {
      html.errorMsg(ex, "while getting the model from scope");
      return SKIP_BODY;
    }

    // Load the service
    service = (Service) model.getKeltsiResource(serviceURI);
    if (service != null) {
      html.write("<table>\n");
      for (int i = 0; i < propURIs.length; ++i) {
        // The inverse entry is resolved from its forward URI via `getInverseProperty`, while all
        // other entries are looked up directly.
        if (!(propURIs[i][0] == "serviceinverse")) {
          prop = getKeltsiProperty(propURIs[i][1]);
        } else {
          prop = model.getInverseProperty(propURIs[i][1]);
        }
        if (prop == null) {
          // A property missing from the model is reported, and the loop continues with the next
          // entry.
          html.errorMsg("Property " + propURIs[i][1] + " was not found.");
        } else {
          writeValues(prop, propURIs[i][0]);
        }
      }
      html.write("</table>\n");
    } else {
      html.errorMsg("Instance " + escapeHtml(serviceURI) + " was not found.");
    }
    html.write("\n<!-- SemanticLinks done -->\n");
    return SKIP_BODY;
  }

  /**
   * Writes a service property as a table row of linked services or classes, if it has any values
   */
  private void writeValues(DAMLProperty prop, String propertyType) {
    Iterator valuesIter = null;
    Service serviceInstance = null;
    String list = "";
    KeltsiClass kClass = null;
    // `service` entries take service values, `serviceinverse` entries take inverse service values,
    // and every other tag takes class values.
    if (propertyType == "service") {
      valuesIter = service.getServiceValues(prop);
    } else if (propertyType == "serviceinverse") {
      valuesIter = service.getServiceInverseValues(prop);
    } else {
      valuesIter = service.getClassValues(prop);
    }
    if (valuesIter != null) {
      String propertyName = prop.getLocalName();
      if (propertyType == "serviceinverse") {
        // Inverse rows are labelled with the name `inverseName` derives from the forward
        // property's local name.
        propertyName = model.inverseName(propertyName);
      }
      int rows = 0;
      while (valuesIter.hasNext()) {
        if (propertyType == "service" || propertyType == "serviceinverse") {
          serviceInstance = (Service) valuesIter.next();
          list += Html.td(Html.serviceLink(serviceInstance, link));
        } else if (propertyType == "serviceclass") {
          kClass = (KeltsiClass) valuesIter.next();
          list += Html.td(Html.superClassLink(kClass, link, "serviceclassuri"));
        } else {
          kClass = (KeltsiClass) valuesIter.next();
          list += Html.td(Html.superClassLink(kClass, link, propertyType));
        }
        rows++;
      }
      // Properties with no values produce no row; for three values the name cell gets
      // `rowspan="3"` followed by three value cells.
      if (rows > 0) {
        html.write(Html.tr(Html.td(propertyName, null, "rowspan=\"" + rows + "\"") + list));
      }
    }
  }

}
