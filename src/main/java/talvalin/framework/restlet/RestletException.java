/*
 * An exception that carries the HTTP status code for RestletExceptionWriter to answer with.
 */
package talvalin.framework.restlet;

/**
 * An HTTP error to answer with.
 */
public class RestletException extends RuntimeException {

    private final int status;

    public RestletException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
