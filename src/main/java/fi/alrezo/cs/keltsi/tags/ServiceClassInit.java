package fi.alrezo.cs.keltsi.tags;

import fi.alrezo.cs.keltsi.jenardf.Keltsi;
import fi.alrezo.cs.keltsi.jenardf.KeltsiClass;
import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/*
 * This tag initializes the current service class and the root level link to the Keltsi servlet
 */

public class ServiceClassInit extends TagSupport {

  /**
   * Overrides the doStartTag method of the TagSupport class to initialize the current service class
   * and the root level link to the Keltsi servlet.
   *
   * @return int - a constant indicating how to evaluate the body.
   */
  public int doStartTag() throws JspException {
    KeltsiDAML model = null;
    try {
      HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
      // root page link
      Link link = new Link(req);
      // Load the keltsi daml model
      model = (KeltsiDAML) pageContext.findAttribute("fi.alrezo.cs.keltsi.KeltsiDAML");
      // Find class parameter
      String serviceClassUri = null;
      String synonym = req.getParameter("serviceclasssynonym");
      if (synonym != null && synonym.length() > 0) {
        serviceClassUri = model.getSynonymClassURI(synonym);
      }
      if (serviceClassUri == null) {
        serviceClassUri = req.getParameter("serviceclassuri");
      }
      link.removeParam("synonym");
      // Find out current class instance to select the right Advertisement[s]
      KeltsiClass serviceClass = null;
      if (serviceClassUri != null) {
        serviceClass = (KeltsiClass) model.getKeltsiResource(serviceClassUri);
      }
      if (serviceClass == null) {
        serviceClass = Keltsi.ServiceRoot;
        serviceClassUri = serviceClass.getURI();
      }
      // Store current the URI to the link
      link.addParam("serviceclassuri", serviceClassUri);
      // Store the Link as scope attribute so it can be easily retrived
      pageContext.setAttribute("fi.alrezo.cs.keltsi.ServiceClassLink", link);
      // Store the ServiceClass as scope attribute so it can be easily retrived
      pageContext.setAttribute("fi.alrezo.cs.keltsi.ServiceClass", serviceClass);
    } catch (Exception ex) {
      try {
        PrintWriter pw = new PrintWriter(pageContext.getOut(), true);
        ex.printStackTrace(pw);
      } catch (Exception ex2) {
        // Give up!
      }
    }
    return SKIP_BODY;
  }

} // ServiceClassInit
