/*
 * Reads a named parameter as Float; text Float.valueOf rejects throws NumberFormatException.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class FloatReader extends ParameterReader<Float> {

    @Inject
    public FloatReader(Provider<HttpContext> httpContext) {
        super(httpContext, Float::valueOf);
    }
}
