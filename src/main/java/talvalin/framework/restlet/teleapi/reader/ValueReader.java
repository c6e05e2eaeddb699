package talvalin.framework.restlet.teleapi.reader;

/**
 * Reads the named value of the current Restlet request into any class.
 */
public interface ValueReader {

    Object read(String name, Class<?> type);
}
