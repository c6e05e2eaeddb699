/*
 * Reads a named parameter as LocalDateTime; LocalDateTime.parse expects ISO text and throws
 * DateTimeParseException otherwise.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;
import java.time.LocalDateTime;

public class LocalDateTimeReader extends ParameterReader<LocalDateTime> {

    @Inject
    public LocalDateTimeReader(Provider<HttpContext> httpContext) {
        super(httpContext, LocalDateTime::parse);
    }
}
