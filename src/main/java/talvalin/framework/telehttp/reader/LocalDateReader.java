/*
 * Reads a named parameter as LocalDate; LocalDate.parse expects ISO text and throws
 * DateTimeParseException otherwise.
 */
package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;
import java.time.LocalDate;

public class LocalDateReader extends ParameterReader<LocalDate> {

    @Inject
    public LocalDateReader(Provider<HttpContext> httpContext) {
        super(httpContext, LocalDate::parse);
    }
}
