/*
 * Adapts the telehttp PlainTextWriter, which takes a String, to RestletTeleWriter by turning any
 * value into text.
 */
package talvalin.framework.restlet.teleapi.writer;

import talvalin.framework.restlet.teleapi.RestletTeleWriter;

/**
 * Writes the value's text as text/plain.
 */
public class PlainTextWriter implements RestletTeleWriter {

    private final talvalin.framework.telehttp.writer.PlainTextWriter writer;

    public PlainTextWriter(talvalin.framework.telehttp.writer.PlainTextWriter writer) {
        this.writer = writer;
    }

    @Override
    public void write(Object value) {
        // String.valueOf writes a null value as the text null.
        writer.write(String.valueOf(value));
    }
}
