/*
 * Reads a request parameter as a Short through the ParameterReader base, converting its text with
 * Short.valueOf.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class ShortReader extends ParameterReader<Short> {

    @Inject
    public ShortReader(Provider<HttpContext> httpContext) {
        super(httpContext, Short::valueOf);
    }
}
