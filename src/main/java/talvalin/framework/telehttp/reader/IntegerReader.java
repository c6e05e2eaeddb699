/*
 * Reads a named parameter as Integer; text outside the int range, such as 2147483648, throws
 * NumberFormatException.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class IntegerReader extends ParameterReader<Integer> {

    @Inject
    public IntegerReader(Provider<HttpContext> httpContext) {
        super(httpContext, Integer::valueOf);
    }
}
