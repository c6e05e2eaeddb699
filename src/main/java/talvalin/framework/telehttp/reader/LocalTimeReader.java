/*
 * Reads a named parameter as LocalTime; LocalTime.parse expects ISO text and throws
 * DateTimeParseException otherwise.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;
import java.time.LocalTime;

public class LocalTimeReader extends ParameterReader<LocalTime> {

    @Inject
    public LocalTimeReader(Provider<HttpContext> httpContext) {
        super(httpContext, LocalTime::parse);
    }
}
