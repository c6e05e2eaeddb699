/*
 * Stores the visitor's profile in the session of the current HTTP context.
 */
package talvalin.framework.telehttp.writer;

import talvalin.framework.http.HttpContext;
import talvalin.framework.profile.Profile;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Keeps the profile in the visitor's session; null removes it.
 */
public class ProfileWriter {

    private final Provider<HttpContext> httpContext;

    @Inject
    public ProfileWriter(Provider<HttpContext> httpContext) {
        this.httpContext = httpContext;
    }

    public void write(Profile profile) {
        // Keyed by Profile's full class name, the key ProfileReader reads. A different key here
        // would make every later read return null.
        httpContext.get().setSession(Profile.class.getName(), profile);
    }
}
