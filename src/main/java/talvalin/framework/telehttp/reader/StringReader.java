/*
 * Reads a request parameter as a String through the ParameterReader base, keeping its text
 * unchanged.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

public class StringReader extends ParameterReader<String> {

    @Inject
    public StringReader(Provider<HttpContext> httpContext) {
        super(httpContext, text -> text);
    }
}
