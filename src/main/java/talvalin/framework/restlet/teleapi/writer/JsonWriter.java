/*
 * Serializes any value through RestletJsonConverter and sets it as the response entity with media
 * type application/json.
 */
package talvalin.framework.restlet.teleapi.writer;

import talvalin.framework.http.HttpContext;
import talvalin.framework.restlet.teleapi.RestletJsonConverter;

import javax.inject.Provider;

/**
 * Writes any value as application/json.
 */
public class JsonWriter implements ObjectWriter {

    private final Provider<HttpContext> httpContext;
    private final RestletJsonConverter jsonConverter;

    public JsonWriter(Provider<HttpContext> httpContext, RestletJsonConverter jsonConverter) {
        this.httpContext = httpContext;
        this.jsonConverter = jsonConverter;
    }

    @Override
    public void write(Object value) {
        // A serialization failure surfaces as UncheckedIOException from toJson, before the entity
        // is set.
        httpContext.get().write("application/json", jsonConverter.toJson(value));
    }
}
