package talvalin.framework.restlet.teleapi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import talvalin.framework.restlet.RestletException;

import java.io.UncheckedIOException;

/**
 * Jackson with the modules found on the class path, writing dates as ISO text.
 */
public class RestletJsonConverter {

    private final ObjectMapper mapper = new ObjectMapper()
            .findAndRegisterModules()
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    public String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Bad JSON is the client's fault: a RestletException with status 400.
     */
    public Object fromJson(String text, Class<?> type) {
        try {
            return mapper.readValue(text, type);
        } catch (JsonProcessingException e) {
            throw new RestletException(400, "Bad JSON for " + type.getName() + ": " + e.getOriginalMessage());
        }
    }
}
