/*
 * Reads a named parameter as Long; text outside the long range throws NumberFormatException.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class LongReader extends ParameterReader<Long> {

    @Inject
    public LongReader(Provider<HttpContext> httpContext) {
        super(httpContext, Long::valueOf);
    }
}
