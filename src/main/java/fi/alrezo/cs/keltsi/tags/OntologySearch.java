/*
 * Renders the ontology filter panel for the current service class as an HTML table. `init` reads
 * the request, the `Link` and the service class that `ServiceClassInit` stores in page scope, so
 * that tag must run earlier on the page. It also finds the model in any scope. Only ontologies
 * whose domain top is the service class or one of its superclasses are drawn by `displayOntology`.
 * For each one it shows either an open link or, when a class was chosen, verb links, superclasses,
 * the class itself and its subclasses. The shared `Link` collects parameters as ontologies are
 * processed, so links written later carry settings added earlier.
 */
package fi.alrezo.cs.keltsi.tags;

import fi.alrezo.cs.keltsi.jenardf.KeltsiClass;
import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;
import fi.alrezo.cs.keltsi.jenardf.Ontology;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class OntologySearch extends TagSupport {

  protected Link link;
  protected KeltsiClass ontoClass;
  protected Html html;
  protected String[] verbs;
  protected String verb;

  protected KeltsiDAML model;
  protected KeltsiClass serviceClass;
  HttpServletRequest request;

  public int doStartTag() throws JspException {
    init();
    if (serviceClass == null) {
      return SKIP_BODY;
    }
    html.write("<table class=\"servicetable\" "
        + "cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">\n");
    for (Iterator it = model.getOntologies(); it.hasNext();) {
      Ontology ontology = (Ontology) it.next();
      // Only relevant ontologies
      KeltsiClass ontoTop = ontology.getDomainTop();
      // Relevance test: with service class C, an ontology whose domain top is C or any ancestor of
      // C is shown; all others are skipped.
      if (!(serviceClass.equals(ontoTop) || serviceClass.hasSuperClass(ontoTop))) {
        // Dropping the skipped ontology's class and verb parameters keeps them out of every link
        // this tag writes afterwards.
        link.removeParam(ontology.getLabel());
        link.removeParam(ontology.getLabel() + "verb");
        continue;
      }
      displayOntology(ontology);
    }
    html.write("</table>\n");
    return SKIP_BODY;
  }

  private void displayOntology(Ontology ontology) {
    KeltsiClass ontoClass;
    KeltsiClass ontoRoot; // provides baseclass when not chosen
    String[] verbs = null;
    // Reset for each ontology because `verbLink` compares against this field to bold the current
    // verb.
    verb = null;
    boolean hasOntoClass = false;
    String paramName = null;
    ontoClass = null;
    try {
      paramName = ontology.getLabel();
      // The request parameter named by the ontology label carries the chosen class URI, and
      // `<label>verb` carries the chosen verb.
      String ontoClassUri = request.getParameter(paramName);
      if (ontoClassUri != null) {
        ontoClass = (KeltsiClass) model.getKeltsiResource(ontoClassUri);
      }
      ontoRoot = ontology.getRangeTop();
      verbs = ontology.getVerbs();
      hasOntoClass = ontoClass != null;
      if (!hasOntoClass) {
        // With no chosen class the range top stands in, and `hasOntoClass` stays false so the
        // empty form is drawn.
        ontoClass = ontoRoot;
      }
      verb = request.getParameter(paramName + "verb");
      // Example: no `Xverb` parameter and verbs {a, b} gives verb a, and `Xverb=a` is added to the
      // link so later links keep it.
      if ((verb == null || verb.length() == 0) && verbs != null && verbs.length > 0) {
        verb = verbs[0];
        link.addParam(paramName + "verb", verb);
      }
    } catch (Exception ex) {
      // Any lookup failure, such as a URI that does not resolve to a class, reports the error and
      // draws nothing for this ontology.
      html.errorMsg(ex);
      return;
    }
    // Filled form
    if (hasOntoClass) {
      verbs = ontology.getVerbs();
      String verbList = "";
      if (verbs != null) {
        int verbCount = verbs.length;
        for (int vi = 0; vi < verbCount; ++vi) {
          verbList += verbLink(verbs[vi], paramName + "verb");
        }
      }
      // Filter bar
      html.write(Html.bar(link.aHref(null, null, paramName, null, "x", // close link
          "Close this ontology") + " " + verbList));
      // Superclasses
      Iterator sClasses = ontoClass.getSuperClasses(true);
      KeltsiClass sClass;
      while (sClasses.hasNext()) {
        sClass = (KeltsiClass) sClasses.next();
        html.write(Html.tr(Html.td(Html.superClassLink(sClass, link, paramName))));
      }
      // This class current
      html.write(Html.tr(Html.td(Html.thisClass(ontoClass))));
      // Subclasses
      sClasses = ontoClass.getSubClasses(false);
      while (sClasses.hasNext()) {
        sClass = (KeltsiClass) sClasses.next();
        html.write(Html.tr(Html.td(Html.subClassLink(sClass, link, paramName))));
      }
    } else
    // Empty form
    {
      // Here `ontoClass` is the range top, so the open link sets the ontology parameter to the
      // root URI and shows the root's label.
      String label = ontoClass.getLabel();
      html.write(Html.bar(link.aHref(null, null, paramName, ontoRoot.getURI(), label, "Open "
          + label)));
    }
  }

  private String verbLink(String value, String paramVerb) {
    // The active verb is shown bold instead of as a link; every other verb links with `paramVerb`
    // set to that verb.
    if (value.equals(verb)) {
      return "<b>" + value + "</b> ";
    } else {
      return link.aHref(null, null, paramVerb, value, value, null) + " ";
    }
  }

  /**
   * Initialize by fetching resources from scopes
   */
  private void init() {
    try {
      // `html` is created before the attribute lookups so a missing service class can still be
      // reported; `doStartTag` then skips the body.
      request = (HttpServletRequest) pageContext.getRequest();
      html = new Html(pageContext.getOut());
      link = (Link) pageContext.getAttribute("fi.alrezo.cs.keltsi.ServiceClassLink");
      model = (KeltsiDAML) pageContext.findAttribute("fi.alrezo.cs.keltsi.KeltsiDAML");
      serviceClass = (KeltsiClass) pageContext
          .findAttribute("fi.alrezo.cs.keltsi.ServiceClass");
      if (serviceClass == null) {
        throw new Exception("No serviceclass found!");
      }
    } catch (Exception ex) {
      html.errorMsg(ex);
    }
  }

}
