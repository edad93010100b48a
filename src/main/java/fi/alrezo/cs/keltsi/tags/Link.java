/*
 * Captures the current request URI and its parameters, keeping "submit" apart, into a mutable map.
 * From that map it builds query strings and anchors that reproduce the current parameters with at
 * most one changed, added or removed. removeParam and addParam change every later URL built from
 * the same object. Only the first value of a multi-valued parameter is kept, and because the map
 * is a HashMap the parameter order in a URL is unspecified.
 */
package fi.alrezo.cs.keltsi.tags;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class Link {
    private HashMap param;
    private String submit;
    private String page;

    public Link( HttpServletRequest request ) {
        page = request.getRequestURI();
        param = new HashMap();
        String name;
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            name = (String) names.nextElement();
            if ("submit".equals(name)) {
                // Kept out of the map so that generated links do not repeat the submit parameter.
                submit = request.getParameter(name);
            } else {
                param.put(name, request.getParameter(name));
            }
        }        
    }

    public String getPage() {
        return page;
    }

    public HashMap getMap() {
        return param;
    }
    
    public boolean isSubmit() {
        return submit != null;
    }

    public String getSubmit() {
        return submit;
    }
    public String addParamStr(String paramStr, String name, String value) {
        if (paramStr.length() > 0) {
            paramStr += "&";
        }
        // The one-argument URLEncoder.encode uses the platform default encoding and turns spaces
        // into "+".
        paramStr += URLEncoder.encode(name) + "=" + URLEncoder.encode(value);
        return paramStr;
    }

    /**
     * With map {a=1, b=2}: params("b", "3") gives a=1&b=3, params("b", null) gives a=1, and
     * params("c", "3") appends c=3 at the end.
     */
    private String params(String name, String value) {
        String result = "";
        String aName;
        for (Iterator names = param.keySet().iterator(); names.hasNext();) {
            aName = (String) names.next();
            if (aName.equals(name)) {
                if (value != null) {
                    result = addParamStr(result, aName, value);
                }
            } else {
                result = addParamStr(result, aName, (String) param.get(aName));
            }
        }
        if (name != null && value != null && !param.containsKey(name)) {
            result = addParamStr(result, name, value);
        }
        return result;
    }

    public void removeParam(String name) {
        param.remove(name);
    }

    public void addParam(String name, String value) {
        param.put(name, value);
    }

    public String url (String page, String name, String value) {
        if (page == null) {
            page = getPage();
        }
        // The "?" is always added, even when the query is empty.
        return page + "?" + params(name, value);
    }

    public String aHref (String target, String page, 
                         String name,   String value,
                         String label,  String title) {
        String result = "<a";
        if (target != null) result += " target=\"" + target + "\" ";
        result += " href=\"" + url(page, name, value) + "\"";
        if (title != null) result += " title=\"" + title + "\"";
        result += ">" + label + "</a>";
        return result;
    }

   // Version with an extra parameter
    public String aHref (String target, String page, 
                         String name,   String value,
                         String label,  String title,
                         String value2) {
        String result = "<a";
        if (target != null) result += " target=\"" + target + "\" ";
        // The href is left open here so that an extra parameter can follow; result is never empty
        // at this point, so addParamStr prefixes the extra parameter with "&".
        result += " href=\"" + url(page, name, value) ;
        // Add which class does service belong to
        if ("_top".equals(target))   result = addParamStr(result,"serviceclassuri",value2);
        result +=   "\"";
        if (title != null) result += " title=\"" + title + "\"";
        result += ">" + label + "</a>";
        return result;
    }
}
