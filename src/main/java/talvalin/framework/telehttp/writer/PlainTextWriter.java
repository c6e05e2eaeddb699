/*
 * Sends a string as the response body of the current HTTP context.
 */
package talvalin.framework.telehttp.writer;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Writes text as text/plain.
 */
public class PlainTextWriter {

    private final Provider<HttpContext> httpContext;

    @Inject
    public PlainTextWriter(Provider<HttpContext> httpContext) {
        this.httpContext = httpContext;
    }

    public void write(String text) {
        // The context is fetched from the provider at each call, so one writer instance serves
        // whichever request is current.
        httpContext.get().write("text/plain", text);
    }
}
