/*
 * A JSP custom tag that prints the fixed text "Hello" into the page output and ignores any tag
 * body.
 */
package fi.alrezo.cs.keltsi.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class SubClassList extends TagSupport {
  public int doStartTag() throws JspException {
    try {
      pageContext.getOut().print("Hello");
      return SKIP_BODY;
    } catch (IOException ex) {
      // The IOException is wrapped so that only a JspException leaves doStartTag.
      throw new JspTagException("Error");
    }
  }
}
