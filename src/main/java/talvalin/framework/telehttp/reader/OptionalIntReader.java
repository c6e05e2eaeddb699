/*
 * Reads a named int parameter as OptionalInt, so handlers see empty rather than null when it is
 * absent.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;
import java.util.OptionalInt;

/**
 * An absent parameter reads as empty.
 */
public class OptionalIntReader extends ParameterReader<OptionalInt> {

    @Inject
    public OptionalIntReader(Provider<HttpContext> httpContext) {
        // Present text that is not an int still throws NumberFormatException; only absence becomes
        // empty.
        super(httpContext, text -> OptionalInt.of(Integer.parseInt(text)));
    }

    @Override
    public OptionalInt read(String name) {
        OptionalInt value = super.read(name);
        return value == null ? OptionalInt.empty() : value;
    }
}
