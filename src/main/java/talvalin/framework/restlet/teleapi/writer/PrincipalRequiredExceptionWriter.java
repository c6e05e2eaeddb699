/*
 * Answers a PrincipalRequiredException with status 401 and its message, reusing the
 * status-and-body steps of RestletExceptionWriter.
 */
package talvalin.framework.restlet.teleapi.writer;

import talvalin.framework.http.HttpContext;
import talvalin.framework.security.PrincipalRequiredException;

import javax.inject.Provider;

/**
 * Answers a PrincipalRequiredException with 401 and {"message": ...}.
 */
public class PrincipalRequiredExceptionWriter extends RestletExceptionWriter {

    public PrincipalRequiredExceptionWriter(Provider<HttpContext> httpContext, ObjectWriter writer) {
        super(httpContext, writer);
    }

    @Override
    public void write(Object value) {
        // The exception carries no status, so 401 is fixed here.
        write(401, ((PrincipalRequiredException) value).getMessage());
    }
}
