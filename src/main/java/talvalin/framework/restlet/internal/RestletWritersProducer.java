/*
 * Wraps each writer as a RestletTeleWriter for the value type it is bound to. The JSON writer and
 * both exception writers already fit and are handed on as is; the principal and profile writers
 * get a lambda that casts the value first.
 */
package talvalin.framework.restlet.internal;

import talvalin.framework.profile.Profile;
import talvalin.framework.restlet.teleapi.RestletTeleWriter;
import talvalin.framework.restlet.teleapi.writer.JsonWriter;
import talvalin.framework.restlet.teleapi.writer.ObjectWriter;
import talvalin.framework.restlet.teleapi.writer.PrincipalRequiredExceptionWriter;
import talvalin.framework.restlet.teleapi.writer.RestletExceptionWriter;
import talvalin.framework.security.Principal;
import talvalin.framework.telehttp.writer.PrincipalWriter;
import talvalin.framework.telehttp.writer.ProfileWriter;

/**
 * Adapts the writers to Restlet: each takes the value it is bound for.
 */
public class RestletWritersProducer {

    public ObjectWriter getObjectWriter(JsonWriter writer) {
        return writer;
    }

    public RestletTeleWriter getPrincipalWriter(PrincipalWriter writer) {
        // The cast throws ClassCastException if a value of another class reaches this writer.
        return value -> writer.write((Principal) value);
    }

    public RestletTeleWriter getProfileWriter(ProfileWriter writer) {
        return value -> writer.write((Profile) value);
    }

    public RestletTeleWriter getRestletExceptionWriter(RestletExceptionWriter writer) {
        return writer;
    }

    public RestletTeleWriter getPrincipalRequiredExceptionWriter(PrincipalRequiredExceptionWriter writer) {
        return writer;
    }
}
