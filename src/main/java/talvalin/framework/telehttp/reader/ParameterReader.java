package talvalin.framework.telehttp.reader;

import talvalin.framework.http.HttpContext;

import javax.inject.Provider;
import java.util.function.Function;

/**
 * Parses the text of a named parameter; an absent parameter reads as null.
 */
public abstract class ParameterReader<T> {

    private final Provider<HttpContext> httpContext;
    private final Function<String, T> parser;

    protected ParameterReader(Provider<HttpContext> httpContext, Function<String, T> parser) {
        this.httpContext = httpContext;
        this.parser = parser;
    }

    public T read(String name) {
        String text = httpContext.get().getParameter(name);
        return text == null ? null : parser.apply(text);
    }
}
