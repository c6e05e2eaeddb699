package talvalin.framework.restlet.teleapi.writer;

import talvalin.framework.restlet.teleapi.RestletTeleWriter;

/**
 * Writes any value into the current Restlet response.
 */
public interface ObjectWriter extends RestletTeleWriter {
}
