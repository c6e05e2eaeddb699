/*
 * Reads a named parameter as a Date by parsing its text with Instant.parse, so the text must be an
 * ISO-8601 instant.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;
import java.time.Instant;
import java.util.Date;

public class DateReader extends ParameterReader<Date> {

    @Inject
    public DateReader(Provider<HttpContext> httpContext) {
        super(httpContext, text -> Date.from(Instant.parse(text)));
    }
}
