package talvalin.framework.restlet.teleapi;

/**
 * Writes a value into the current Restlet response.
 */
public interface RestletTeleWriter {

    void write(Object value);
}
