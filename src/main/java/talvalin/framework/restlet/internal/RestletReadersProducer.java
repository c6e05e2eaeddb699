/*
 * Wraps each telehttp reader as a RestletTeleReader or ValueReader that reads a value by name.
 * Most getters go through parsing, which turns an IllegalArgumentException or DateTimeException
 * from the parser into a RestletException with status 400. The short-named getters such as
 * getIntReader add required on top, so a missing value is also a 400. The profile and principal
 * readers ignore the name.
 */
package talvalin.framework.restlet.internal;

import talvalin.framework.restlet.RestletException;
import talvalin.framework.restlet.teleapi.RestletTeleReader;
import talvalin.framework.restlet.teleapi.reader.JsonReader;
import talvalin.framework.restlet.teleapi.reader.ValueReader;
import talvalin.framework.telehttp.reader.BooleanReader;
import talvalin.framework.telehttp.reader.ByteReader;
import talvalin.framework.telehttp.reader.DateReader;
import talvalin.framework.telehttp.reader.DoubleReader;
import talvalin.framework.telehttp.reader.FloatReader;
import talvalin.framework.telehttp.reader.HttpFileReader;
import talvalin.framework.telehttp.reader.IntegerReader;
import talvalin.framework.telehttp.reader.LocalDateReader;
import talvalin.framework.telehttp.reader.LocalDateTimeReader;
import talvalin.framework.telehttp.reader.LocalTimeReader;
import talvalin.framework.telehttp.reader.LongReader;
import talvalin.framework.telehttp.reader.OptionalIntReader;
import talvalin.framework.telehttp.reader.OptionalLongReader;
import talvalin.framework.telehttp.reader.ParameterReader;
import talvalin.framework.telehttp.reader.PrincipalReader;
import talvalin.framework.telehttp.reader.ProfileReader;
import talvalin.framework.telehttp.reader.ShortReader;
import talvalin.framework.telehttp.reader.StringReader;

import java.time.DateTimeException;

/**
 * Adapts the telehttp readers to Restlet: text that does not parse is a 400, and so is an absent primitive.
 */
public class RestletReadersProducer {

    /**
     * JsonReader already is a ValueReader, so it is handed on as is.
     */
    public ValueReader getValueReader(JsonReader reader) {
        return reader;
    }

    /**
     * Boolean.valueOf never throws, so any text other than true, ignoring case, reads as false
     * rather than a 400.
     */
    public RestletTeleReader getBooleanReader(BooleanReader reader) {
        return parsing(reader);
    }

    /**
     * For a primitive boolean, an absent parameter fails with 400 instead of yielding null.
     */
    public RestletTeleReader getBoolReader(BooleanReader reader) {
        return required(reader);
    }

    public RestletTeleReader getStringReader(StringReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getByteReader(ByteReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getBtReader(ByteReader reader) {
        return required(reader);
    }

    public RestletTeleReader getShortReader(ShortReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getShtReader(ShortReader reader) {
        return required(reader);
    }

    /**
     * Integer.valueOf throws NumberFormatException, a subclass of IllegalArgumentException, so
     * age=abc or age=2147483648 becomes a 400.
     */
    public RestletTeleReader getIntegerReader(IntegerReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getIntReader(IntegerReader reader) {
        return required(reader);
    }

    /**
     * OptionalIntReader turns an absent parameter into OptionalInt.empty(), so this reader returns
     * no null.
     */
    public RestletTeleReader getOptionalIntegerReader(OptionalIntReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getLongReader(LongReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getLngReader(LongReader reader) {
        return required(reader);
    }

    public RestletTeleReader getOptionalLongReader(OptionalLongReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getFloatReader(FloatReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getFltReader(FloatReader reader) {
        return required(reader);
    }

    public RestletTeleReader getDoubleReader(DoubleReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getDblReader(DoubleReader reader) {
        return required(reader);
    }

    /**
     * Instant.parse throws DateTimeParseException, a DateTimeException, which is why parsing
     * catches that type too.
     */
    public RestletTeleReader getDateReader(DateReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getLocalDateReader(LocalDateReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getLocalTimeReader(LocalTimeReader reader) {
        return parsing(reader);
    }

    public RestletTeleReader getLocalDateTimeReader(LocalDateTimeReader reader) {
        return parsing(reader);
    }

    /**
     * The name is ignored; PrincipalReader throws PrincipalRequiredException when nobody is logged
     * in, and parsing is not applied to it.
     */
    public RestletTeleReader getProfileReader(ProfileReader reader) {
        return name -> reader.read();
    }

    public RestletTeleReader getPrincipalReader(PrincipalReader reader) {
        return name -> reader.read();
    }

    /**
     * The value read is the HttpFileReader itself, which reads each uploaded file by its field name.
     */
    public RestletTeleReader getHttpFileReader(HttpFileReader reader) {
        return name -> reader;
    }

    /**
     * Only parse failures become 400s; an absent parameter still reads as null here.
     */
    private static RestletTeleReader parsing(ParameterReader<?> reader) {
        return name -> {
            try {
                return reader.read(name);
            } catch (IllegalArgumentException | DateTimeException e) {
                throw new RestletException(400, "Cannot read " + name + ": " + e.getMessage());
            }
        };
    }

    private static RestletTeleReader required(ParameterReader<?> reader) {
        // Bad text fails first inside parsing, so unparsable and missing values both end as 400
        // but with different messages.
        RestletTeleReader parsing = parsing(reader);
        return name -> {
            Object value = parsing.read(name);
            // Null here means no path attribute, query parameter or form field carried the name.
            if (value == null) {
                throw new RestletException(400, "Missing value " + name);
            }
            return value;
        };
    }
}
