/*
 * Reads a named parameter as Boolean; any text but true, ignoring case, gives false.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class BooleanReader extends ParameterReader<Boolean> {

    @Inject
    public BooleanReader(Provider<HttpContext> httpContext) {
        super(httpContext, Boolean::valueOf);
    }
}
