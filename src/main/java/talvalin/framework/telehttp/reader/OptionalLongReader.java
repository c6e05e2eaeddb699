/*
 * Reads a named long parameter as OptionalLong, so handlers see empty rather than null when it is
 * absent.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;
import java.util.OptionalLong;

/**
 * An absent parameter reads as empty.
 */
public class OptionalLongReader extends ParameterReader<OptionalLong> {

    @Inject
    public OptionalLongReader(Provider<HttpContext> httpContext) {
        // Present text that is not a long still throws NumberFormatException; only absence becomes
        // empty.
        super(httpContext, text -> OptionalLong.of(Long.parseLong(text)));
    }

    @Override
    public OptionalLong read(String name) {
        OptionalLong value = super.read(name);
        return value == null ? OptionalLong.empty() : value;
    }
}
