package fi.alrezo.cs.keltsi.tags;

import fi.alrezo.cs.keltsi.jenardf.KeltsiDAML;


import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Checks for the KeltsiDAML model in application's scope.
 * Loads the model if there's no model in scope or the tag 
 * attribute "reload" is set to "on".
 */
public class Init extends TagSupport {

    /**
     * Starts true, so doEndTag aborts the page unless doStartTag got as far as publishing a model.
     */
    private boolean noModel = true;
    private boolean reload = false;
    private String baseURL;
    
    public Init() {
    }
    
    public void setReload(String reload) {
        // Only the exact value "on" enables reload; null or any other value disables it.
        this.reload = ((reload != null) && (reload.equals("on")));
    }
    
    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public int doStartTag() throws JspException {
        JspWriter out = pageContext.getOut();
        
        try {
            HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
            // Creates a session if none exists; the returned session is not needed here.
            req.getSession(true);
            
            ServletContext sc = pageContext.getServletContext();
            KeltsiDAML model = (KeltsiDAML)sc.getAttribute("fi.alrezo.cs.keltsi.KeltsiDAML");

            // The model is shared through application scope, so a reload replaces it for every
            // later request.
            if (model == null || reload) {
                // No model in the application context yet, or a reload was requested
                model = new KeltsiDAML();
                // The base URL is set before loading, so loadModel sees it.
                if (baseURL != null) model.setBaseURL(baseURL);
                model.loadModel( "KeltsiData" );
                // Stored only after loadModel returns; if loading throws, the previous
                // application-scope model is kept.
                sc.setAttribute("fi.alrezo.cs.keltsi.KeltsiDAML", model);
            }
            // Also put in page scope, which findAttribute in the other tags searches first.
            pageContext.setAttribute("fi.alrezo.cs.keltsi.KeltsiDAML", model);
            noModel = false;
            try {
                out.write("<!-- Using model " + model +
                            " from " + model.getBaseURL() +
                            ". -->\n");
            } catch (Exception ex) {
                // SKIP, this is just one more extra check to make sure.
            }
        } catch (Exception e) {
            // There was an error loading the model
            noModel = true;
            try {
                out.write( "<html>\n" +
                "\t<head>\n" +
                "\t\t<title>Error</title>\n" +
                "\t</head>\n" +
                "\t<body>\n" +
                "\t\t<h1>Error loading model</h1>\n" +
                "\t</body>\n" +
                "</html>\n" );
            } catch (Exception ex2) {
                // SKIP, this is just one more extra check to make sure.        
            }
        }
        return SKIP_BODY;
    }


    // If there's no model, abort the whole jsp page
    public int doEndTag() throws JspException {
        return noModel ? SKIP_PAGE : EVAL_PAGE; 
    }
}
