/*
 * Reads a named parameter as Double; text Double.valueOf rejects throws NumberFormatException.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class DoubleReader extends ParameterReader<Double> {

    @Inject
    public DoubleReader(Provider<HttpContext> httpContext) {
        super(httpContext, Double::valueOf);
    }
}
