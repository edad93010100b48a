/*
 * Builds HTML fragments as strings through static helpers, and writes them to a JspWriter through
 * the instance methods. A null value propagates: element, pair and pairlink return null when the
 * value is null, and write skips null. Optional fields therefore leave no row. Write and error
 * output swallow I/O exceptions, so rendering never throws from here. The class-link helpers join
 * an icon with an anchor built by Link.aHref.
 */
package fi.alrezo.cs.keltsi.tags;

import fi.alrezo.cs.keltsi.jenardf.KeltsiClass;
import fi.alrezo.cs.keltsi.jenardf.Service;

import java.io.PrintWriter;

import javax.servlet.jsp.JspWriter;

/**
 * Shortcut methods to wrap strings as HTML elements.
 */
public class Html {

    /**
     * Absolute icon locations shared by the link helpers below.
     */
    public static final String serviceIcon = 
            "http://www.cs.Helsinki.FI/group/keltsi/icons/service.gif";
    public static final String thisClassIcon = 
            "http://www.cs.Helsinki.FI/group/keltsi/icons/thisclass.gif";
    public static final String subClassIcon = 
            "http://www.cs.Helsinki.FI/group/keltsi/icons/subclass.gif";
    public static final String superClassIcon = 
            "http://www.cs.Helsinki.FI/group/keltsi/icons/superclass.gif";

    protected JspWriter out;

    public Html(JspWriter out){
        this.out = out;
    }

    public void errorMsg(String msg) {
        try {
            // Write failures are ignored so that reporting an error cannot raise a new one.
            out.write("<strong>" + msg + "</strong>");
        } catch (Exception ex) { }
    }

    public void errorMsg(Exception ex) {
        try {
            // The PrintWriter wraps the JspWriter with autoflush, so the stack trace lands in the
            // page; the xmp tags show it as literal text.
            PrintWriter pw = new PrintWriter(out, true);
            out.write("<xmp>");
            ex.printStackTrace(pw);
            out.write("</xmp>");
        } catch (Exception e) {
            // If it doesn't work this way, then there's nothing to do...
        }
    }

    public void errorMsg(Exception ex, String msg) {
        // Output order is stack trace, bold message, then a horizontal rule.
        errorMsg(ex);
        errorMsg(msg);
        write(hr());
    }

    public void write(String string) {
        // Skipping null is what makes optional rows built by pair disappear.
        if (string != null) {
            try {
                out.write(string);
            } catch(Exception ex) { }
        }
    }

    /**
     * Creates HTML image tag compatible with DoctypeXHTML.
     * @param url  Path to file
     * @param width Image width. Unlimited, if 0.
     * @param height Image height. Unlimited, if 0.
     * @param align Possibly left or right.
     * @return  HTML image tag.
     */
    public static String img(String url, int width, int height, String align) {
        // For example, img("img/a.jpg", 150, 0, "right") gives `<img src="img/a.jpg" width="150"
        // align="right" />`, because zero sizes and a null align are left out.
        String img = "<img src=\"" + url + "\" ";
        if (height>0) {
            img+= "height=\"" + height + "\" ";
        }
        if (width>0) {
            img+= "width=\"" + width + "\" ";
        }
        if (align!=null) {
            img+= "align=\"" + align + "\" "; 
        }
        img+="/>";
        return img;
    }

    public static String img(String url) {
        return img(url, 0, 0, null);
    }

    public static String hr() {
        return "<hr />\n";    
    }
    
    public static String br() {
        return "<br />\n";    
    }
    
    public static String tr(String text, String cssClass, String args) {
        // The tabs and newlines only indent the generated source.
        return "\t" + element("tr", "\n\t\t" + text + "\t", cssClass, args) + "\n"; 
    }

    public static String tr(String text, String cssClass) {
        return tr(text, cssClass, null);
    }

    public static String tr(String text) {
        return tr(text, null, null);
    }

    public static String td(String text, String cssClass, String args) {
        return "\t\t" + element("td", text, cssClass, args) + "\n"; 
    }

    public static String td(String text, String cssClass) {
        return td(text, cssClass, null);
    }


    public static String td(String text) {
        return td(text, null, null);
    }


    public static String span(String text, String cssClass) {
        return element("span", text, cssClass, null);
    }


    public static String div(String text, String cssClass) {
        return element("div", text, cssClass, null);
    }


    public static String trimLabel(String labelString) {
        if (labelString == null) return null;
        // Labels longer than 28 characters keep 27 and add "..", so a 30-character label becomes
        // 29 characters; exactly 28 stays unchanged.
        if (labelString.length() > 28) {
            return labelString.substring(0, 27) + "..";
        } else {
            return labelString;
        }
    }



    /**
     * Generates HTML tags with specified content.
     * @param tag, HTML tag
     * @param value, text inside HTML tag
     * @param cssClass, name of CSS class 
     * @param args, additional attributes
     */
    public static String element(String tag, String value, String cssClass, String args) {
        // A null return lets callers such as pair and write drop the whole element.
        if (value == null || tag == null) return null;
        // Extra attributes come before the class, so element("td", "x", "c", "colspan=\"2\"")
        // gives `<td colspan="2" class="c">x</td>`.
        if (args == null || args.length() == 0) {
            args = "";
        } else {
            args = " " + args;
        }
        if (cssClass != null) {
            args += " class=\"" + cssClass + "\"";
        }
        return "<" + tag + args + ">" + value + "</" + tag + ">";
    }



    /**
     * Generate table row consisting of name and value columns for this position in
     * servicetable. If a CSS class prefix is specified, the columns get the CSS
     * classes prefix + "Name" and prefix + "Value".
     * @param name The name column value.
     * @param value The value column value.
     * @param cssClass CSS classname prefix.
     * @return An HTML table row.
     */
    public static String pair(String name, String value, String cssClass) {
        // For cssClass "contact" the cells get classes "contactName" and "contactValue".
        if (value == null) return null;
        String nameClass = null, valueClass = null;
        if (cssClass != null) {
            nameClass = cssClass + "Name";
            valueClass = cssClass + "Value";
        }
        return tr(td(name, nameClass) + td(value, valueClass));
    }


    public static String pair(String name, String value) {
        // An empty prefix still yields the classes "Name" and "Value" rather than no class.
        return pair(name, value, ""); 
    }



    public static String pairlink(String name, String value, String cssClass, String protocol) {
        if (value == null) return null;
        // The protocol goes only into the href; value "x" with "mailto:" links to "mailto:x" and
        // shows "x".
        value = "<a href=\"" + protocol + value + "\">" + value + "</a>";
        return pair(name, value, cssClass); 
    }


    // Shared method for creating clickable links to servicelist

    private static String anyLink(String icon, String link, String cssClass) {
        return span(img(icon) + " " + link, cssClass);
    }



    public static String superClassLink(KeltsiClass kClass, Link link, String name, boolean trim) {

        // Only the visible text is trimmed; the title always carries the full label.
        String label = kClass.getLabel(), label2 = trim ? trimLabel(label) : label;

        // Opens search.jsp in the "ontology" target with the current parameters, setting the given
        // parameter name to the class URI.
        return anyLink(superClassIcon, link.aHref("ontology",
                                                  "search.jsp",
                                                  name,
                                                  kClass.getURI(),
                                                  label2,
                                                  "Move to upper class: " + label),
                       "superclasslink");
    }



    public static String superClassLink(KeltsiClass kClass, Link link, String name) {
        return superClassLink(kClass, link, name, true);
    }


    public static String subClassLink(KeltsiClass kClass, Link link, String name) {
        String label = kClass.getLabel();
        return anyLink(subClassIcon,
                       link.aHref("ontology",
                                  "search.jsp",
                                  name,
                                  kClass.getURI(),
                                  trimLabel(label),
                                  "Move to subclass: " + label),
                      "subclasslink");
    }

    public static String thisClass(KeltsiClass kClass) {
        return span(img(thisClassIcon) + " " + kClass.getLabel(),
                    "thisclass");
    }


    public static String serviceLink(Service service, Link link) {
        String label = service.getLabel();
        String parent = ""; 
        KeltsiClass sClass = service.getType();
        // The parent class link prefix is added only when the service has a type.
        if (sClass != null) {
            String parentLabel = sClass.getLabel();
            parent = link.aHref("ontology",
                                "search.jsp",
                                "serviceclassuri",
                                sClass.getURI(),
                                trimLabel(parentLabel),
                                "Open class: " + parentLabel) +
                      " / ";
        }
        // Links to detail.jsp in the "detail" target; the service label is not trimmed.
        return img(serviceIcon) + " " + parent + link.aHref("detail",
                           "detail.jsp",
                           "serviceuri",
                           service.getURI(),
                           label,
                           "View service: " + label);    }



    public static String bar(String text) {
        // A full-width row on a shaded background, used for headings and the search bar.
        return tr( td(text, null, "bgcolor=\"#d0d0a6\" colspan=\"2\"") );
    }
}
