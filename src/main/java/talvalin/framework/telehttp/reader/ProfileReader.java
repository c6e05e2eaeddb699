/*
 * Reads the visitor's profile from the session, under the same key ProfileWriter uses.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;
import talvalin.framework.profile.Profile;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The profile kept in the visitor's session, or null.
 */
public class ProfileReader {

    private final Provider<HttpContext> httpContext;

    @Inject
    public ProfileReader(Provider<HttpContext> httpContext) {
        this.httpContext = httpContext;
    }

    public Profile read() {
        // The key is Profile's full class name. An object of another type stored under that key
        // makes the cast fail with ClassCastException.
        return (Profile) httpContext.get().getSession(Profile.class.getName());
    }
}
