package talvalin.framework.telehttp;

import talvalin.framework.http.HttpContext;

/**
 * Finds where a named value comes from: its parameter's text, else the request body.
 */
public class OriginFactory {

    public String create(HttpContext context, String name) {
        String text = context.getParameter(name);
        return text != null ? text : context.getBody();
    }
}
