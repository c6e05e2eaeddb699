/*
 * Looks up the Principal stored in the session of the current HttpContext, keyed by the Principal
 * class's full name, and throws PrincipalRequiredException when there is none.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;
import talvalin.framework.security.Principal;
import talvalin.framework.security.PrincipalRequiredException;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The principal kept in the visitor's session; nobody logged in is a PrincipalRequiredException.
 */
public class PrincipalReader {

    private final Provider<HttpContext> httpContext;

    @Inject
    public PrincipalReader(Provider<HttpContext> httpContext) {
        this.httpContext = httpContext;
    }

    public Principal read() {
        Principal principal = (Principal) httpContext.get().getSession(Principal.class.getName());
        // Also null when the request has no SESSION cookie or the cookie names no session kept in
        // memory.
        if (principal == null) {
            throw new PrincipalRequiredException();
        }
        return principal;
    }
}
