/*
 * Stores the logged-in principal in the session of the current HTTP context.
 */
package talvalin.framework.telehttp.writer;

import talvalin.framework.http.HttpContext;
import talvalin.framework.security.Principal;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Keeps the principal in the visitor's session; null removes it.
 */
public class PrincipalWriter {

    private final Provider<HttpContext> httpContext;

    @Inject
    public PrincipalWriter(Provider<HttpContext> httpContext) {
        this.httpContext = httpContext;
    }

    public void write(Principal principal) {
        // The key is Principal's full class name. Any reader of the principal has to use that same
        // key to find what is written here.
        httpContext.get().setSession(Principal.class.getName(), principal);
    }
}
