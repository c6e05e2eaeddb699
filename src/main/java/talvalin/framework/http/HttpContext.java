package talvalin.framework.http;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.data.CookieSetting;
import org.restlet.data.Form;
import org.restlet.data.MediaType;
import org.restlet.data.Status;
import org.restlet.ext.fileupload.RestletFileUpload;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The exchange that Restlet is handling on this thread, and the sessions kept in memory under the SESSION cookie.
 */
public class HttpContext {

    private static final String SESSION = "SESSION";
    private static final String FILES = HttpContext.class.getName() + ".files";

    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    /**
     * The path attribute of that name, else the query parameter, else the field of a form entity.
     */
    public String getParameter(String name) {
        Request request = Request.getCurrent();
        if (request.getAttributes().get(name) instanceof String attribute) {
            return attribute;
        }
        String value = request.getResourceRef().getQueryAsForm().getFirstValue(name);
        if (value == null && request.getEntity() != null
                && MediaType.APPLICATION_WWW_FORM.equals(request.getEntity().getMediaType(), true)) {
            value = new Form(getBody()).getFirstValue(name);
        }
        return value;
    }

    /**
     * The request entity as text; Restlet keeps it, so it can be asked for again.
     */
    public String getBody() {
        return Request.getCurrent().getEntityAsText();
    }

    /**
     * The content of the multipart/form-data part with that field name.
     */
    @SuppressWarnings("unchecked")
    public byte[] getFile(String name) throws FileUploadException {
        Request request = Request.getCurrent();
        if (!RestletFileUpload.isMultipartContent(request)) {
            return null;
        }
        List<FileItem> items = (List<FileItem>) request.getAttributes().get(FILES);
        if (items == null) {
            items = new RestletFileUpload(new DiskFileItemFactory()).parseRequest(request);
            request.getAttributes().put(FILES, items);
        }
        for (FileItem item : items) {
            if (name.equals(item.getFieldName())) {
                return item.get();
            }
        }
        return null;
    }

    public Object getSession(String name) {
        String id = sessionId();
        Map<String, Object> session = id == null ? null : sessions.get(id);
        return session == null ? null : session.get(name);
    }

    /**
     * Keeps the value in the visitor's session, which this starts when the request brought none; null removes it.
     */
    public void setSession(String name, Object value) {
        String id = sessionId();
        if (id == null) {
            id = UUID.randomUUID().toString();
            Request.getCurrent().getCookies().add(SESSION, id);
            Response.getCurrent().getCookieSettings().add(new CookieSetting(0, SESSION, id, "/", null));
        }
        Map<String, Object> session = sessions.computeIfAbsent(id, key -> new ConcurrentHashMap<>());
        if (value == null) {
            session.remove(name);
        } else {
            session.put(name, value);
        }
    }

    public void setStatus(int code) {
        Response.getCurrent().setStatus(Status.valueOf(code));
    }

    public void write(String mediaType, String text) {
        Response.getCurrent().setEntity(text, MediaType.valueOf(mediaType));
    }

    private String sessionId() {
        return Request.getCurrent().getCookies().getFirstValue(SESSION);
    }
}
