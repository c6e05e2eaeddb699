package talvalin.framework.restlet.teleapi;

/**
 * Reads the named value of the current Restlet request.
 */
public interface RestletTeleReader {

    Object read(String name);
}
