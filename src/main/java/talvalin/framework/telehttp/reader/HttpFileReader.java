/*
 * Gives handlers the bytes of an uploaded multipart field by name through the current HttpContext.
 */
package talvalin.framework.telehttp.reader;

import org.apache.commons.fileupload.FileUploadException;
import talvalin.framework.http.HttpContext;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The files uploaded with the request, by field name.
 */
public class HttpFileReader {

    private final Provider<HttpContext> httpContext;

    @Inject
    public HttpFileReader(Provider<HttpContext> httpContext) {
        this.httpContext = httpContext;
    }

    public byte[] read(String name) throws FileUploadException {
        // Null when the request is not multipart or no part has that field name.
        return httpContext.get().getFile(name);
    }
}
