/*
 * Reads a value for a handler from JSON text: OriginFactory picks the named parameter's text or
 * else the whole body, and RestletJsonConverter turns it into the requested class, with bad JSON
 * ending as a 400.
 */
package talvalin.framework.restlet.teleapi.reader;

import talvalin.framework.http.HttpContext;
import talvalin.framework.restlet.teleapi.RestletJsonConverter;
import talvalin.framework.telehttp.OriginFactory;

import javax.inject.Provider;

/**
 * Converts the JSON text of a named parameter, else of the request body; null when there is none.
 */
public class JsonReader implements ValueReader {

    private final RestletJsonConverter jsonConverter;
    private final Provider<HttpContext> httpContext;
    private final OriginFactory originFactory;

    public JsonReader(RestletJsonConverter jsonConverter, Provider<HttpContext> httpContext, OriginFactory originFactory) {
        this.jsonConverter = jsonConverter;
        this.httpContext = httpContext;
        this.originFactory = originFactory;
    }

    @Override
    public Object read(String name, Class<?> type) {
        // The HttpContext is fetched from the provider on each read, not at construction.
        String text = originFactory.create(httpContext.get(), name);
        return text == null ? null : jsonConverter.fromJson(text, type);
    }
}
