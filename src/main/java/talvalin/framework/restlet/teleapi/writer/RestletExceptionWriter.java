/*
 * Turns a RestletException into an error answer: its status goes onto the response and its message
 * goes to the ObjectWriter wrapped in a one-entry map.
 */
package talvalin.framework.restlet.teleapi.writer;

import talvalin.framework.http.HttpContext;
import talvalin.framework.restlet.RestletException;
import talvalin.framework.restlet.teleapi.RestletTeleWriter;

import javax.inject.Provider;
import java.util.Collections;

/**
 * Answers a RestletException with its status and {"message": ...}.
 */
public class RestletExceptionWriter implements RestletTeleWriter {

    private final Provider<HttpContext> httpContext;
    private final ObjectWriter writer;

    public RestletExceptionWriter(Provider<HttpContext> httpContext, ObjectWriter writer) {
        this.httpContext = httpContext;
        this.writer = writer;
    }

    @Override
    public void write(Object value) {
        // A value of any other type fails this cast with ClassCastException.
        RestletException exception = (RestletException) value;
        write(exception.getStatus(), exception.getMessage());
    }

    protected void write(int status, String message) {
        // The status is set before the body is written; subclasses reuse this with a status of
        // their own.
        httpContext.get().setStatus(status);
        writer.write(Collections.singletonMap("message", message));
    }
}
