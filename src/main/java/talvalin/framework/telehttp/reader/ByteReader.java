/*
 * Reads a named parameter as Byte; text outside -128 to 127 throws NumberFormatException.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class ByteReader extends ParameterReader<Byte> {

    @Inject
    public ByteReader(Provider<HttpContext> httpContext) {
        super(httpContext, Byte::valueOf);
    }
}
