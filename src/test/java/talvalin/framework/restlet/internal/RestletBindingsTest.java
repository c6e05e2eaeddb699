/*
 * Drives the Restlet readers and writers resolved from the IoC container against hand-built
 * requests, with no server. call sets up a fresh request and response and makes the response
 * current to the thread, so each test calls it before any read or write. Reads cover parameters,
 * path attributes, forms, multipart parts, JSON and session values. Writes are checked through the
 * status, media type and body that they leave on the response. The session tests carry the SESSION
 * cookie forward by hand.
 */
package talvalin.framework.restlet.internal;

import org.junit.Test;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import talvalin.framework.ioc.ioclet.DefaultIoc;
import talvalin.framework.ioc.ioclet.Ioclet;
import talvalin.framework.ioc.key.ClassedKey;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.profile.Profile;
import talvalin.framework.restlet.RestletException;
import talvalin.framework.restlet.teleapi.RestletTeleReader;
import talvalin.framework.restlet.teleapi.RestletTeleWriter;
import talvalin.framework.restlet.teleapi.reader.ValueReader;
import talvalin.framework.security.Principal;
import talvalin.framework.security.PrincipalRequiredException;
import talvalin.framework.telehttp.reader.HttpFileReader;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.ServiceLoader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RestletBindingsTest {

    private final DefaultIoc ioc = new DefaultIoc(ServiceLoader.load(Ioclet.class));
    private Request request;
    private Response response;

    private void call(String query, Representation entity) {
        // Every request is a POST to /call. The query string and the body are the only parts that
        // change between tests.
        request = new Request(Method.POST, "http://localhost/call" + query, entity);
        response = new Response(request);
        // Readers and writers take no request. They find the current response, which is set here.
        Response.setCurrent(response);
    }

    private Object get(TypeKey key) {
        return ioc.factory(key).get(null);
    }

    /**
     * Looks up the reader bound to the type name, for example "int", and reads the parameter named
     * name. Session readers are given null.
     */
    private Object read(String type, String name) {
        return ((RestletTeleReader) get(new ClassedKey(RestletTeleReader.class.getName(), type))).read(name);
    }

    private void write(String type, Object value) {
        ((RestletTeleWriter) get(new ClassedKey(RestletTeleWriter.class.getName(), type))).write(value);
    }

    /**
     * Looks up a writer by its own class name instead of by the type of the value.
     */
    private void writeAs(String writerType, Object value) {
        ((RestletTeleWriter) get(new TypeKey("talvalin.framework.restlet.teleapi.writer." + writerType))).write(value);
    }

    private void assertWritten(int status, String mediaType, String text) throws Exception {
        assertEquals(status, response.getStatus().getCode());
        assertEquals(mediaType, response.getEntity().getMediaType().getName());
        assertEquals(text, response.getEntity().getText());
    }

    /**
     * Carries the session cookie that the last response set, else the one its request brought, into a new request.
     */
    private void callInSession() {
        // Restlet's getFirstValue with a default returns the default when the response set no
        // SESSION cookie.
        String session = response.getCookieSettings().getFirstValue("SESSION", request.getCookies().getFirstValue("SESSION"));
        call("", null);
        request.getCookies().add("SESSION", session);
    }

    @Test
    public void readsBooleans() {
        call("?flag=true", null);
        // The "boolean" reader parses the same text, so both reads give true.
        assertEquals(true, read("java.lang.Boolean", "flag"));
        assertEquals(true, read("boolean", "flag"));
        // A missing parameter gives null from the boxed Boolean reader.
        assertNull(read("java.lang.Boolean", "absent"));
    }

    @Test
    public void readsStringsFromPathAttributeThenQueryThenForm() {
        call("?a=query&b=query", new StringRepresentation("a=form&b=form&c=form", MediaType.APPLICATION_WWW_FORM));
        // a is present as a path attribute, as a query parameter and as a form field, so the
        // attribute wins. b shows that the query beats the form, and c comes only from the form.
        request.getAttributes().put("a", "path");
        assertEquals("path", read("java.lang.String", "a"));
        assertEquals("query", read("java.lang.String", "b"));
        assertEquals("form", read("java.lang.String", "c"));
        assertNull(read("java.lang.String", "d"));
    }

    @Test
    public void readsIntegralNumbers() {
        // Each value is past the range of the next smaller type. For example, 300 does not fit a
        // byte and 70000 does not fit a short, so each reader must parse at its own width.
        call("?b=-8&s=300&i=70000&l=5000000000", null);
        // assertEquals compares boxed objects, so the reader must return a Byte. A Short or an
        // Integer holding -8 would not be equal.
        assertEquals((byte) -8, read("java.lang.Byte", "b"));
        assertEquals((byte) -8, read("byte", "b"));
        assertEquals((short) 300, read("java.lang.Short", "s"));
        assertEquals((short) 300, read("short", "s"));
        assertEquals(70000, read("java.lang.Integer", "i"));
        assertEquals(70000, read("int", "i"));
        assertEquals(5000000000L, read("java.lang.Long", "l"));
        assertEquals(5000000000L, read("long", "l"));
        assertNull(read("java.lang.Long", "absent"));
    }

    @Test
    public void readsOptionalsEmptyWhenAbsent() {
        call("?i=5&l=6", null);
        assertEquals(OptionalInt.of(5), read("java.util.OptionalInt", "i"));
        assertEquals(OptionalLong.of(6), read("java.util.OptionalLong", "l"));
        // An absent parameter gives an empty optional, not null.
        assertEquals(OptionalInt.empty(), read("java.util.OptionalInt", "absent"));
        assertEquals(OptionalLong.empty(), read("java.util.OptionalLong", "absent"));
    }

    @Test
    public void readsFloatingNumbers() {
        call("?x=1.5", null);
        // 1.5 is exact in float, so the Float read equals 1.5f with no rounding.
        assertEquals(1.5f, read("java.lang.Float", "x"));
        assertEquals(1.5f, read("float", "x"));
        assertEquals(1.5, read("java.lang.Double", "x"));
        assertEquals(1.5, read("double", "x"));
    }

    @Test
    public void readsDates() {
        // The instant ends in Z, which means UTC, and the time has no seconds, which LocalTime
        // accepts.
        call("?instant=2024-05-01T10:00:00Z&date=2024-05-01&time=10:15&dateTime=2024-05-01T10:15:30", null);
        assertEquals(Date.from(Instant.parse("2024-05-01T10:00:00Z")), read("java.util.Date", "instant"));
        assertEquals(LocalDate.of(2024, 5, 1), read("java.time.LocalDate", "date"));
        assertEquals(LocalTime.of(10, 15), read("java.time.LocalTime", "time"));
        assertEquals(LocalDateTime.of(2024, 5, 1, 10, 15, 30), read("java.time.LocalDateTime", "dateTime"));
        assertNull(read("java.time.LocalDate", "absent"));
    }

    @Test
    public void profileWrittenIsReadFromTheSessionOfLaterRequests() {
        call("", null);
        // A request that carries no session cookie has no profile.
        assertNull(read("talvalin.framework.profile.Profile", null));
        Profile profile = new Profile();
        profile.setLocale(Locale.FRENCH);
        write("talvalin.framework.profile.Profile", profile);
        // The profile is found only because the session cookie is copied into the new request.
        callInSession();
        assertEquals(Locale.FRENCH, ((Profile) read("talvalin.framework.profile.Profile", null)).getLocale());
        // A new request that carries no cookie starts without a session, so the profile is gone.
        call("", null);
        assertNull(read("talvalin.framework.profile.Profile", null));
    }

    @Test
    public void principalWrittenLogsInThroughTheSessionCookie() {
        call("", null);
        write("talvalin.framework.security.Principal", new Principal("alice"));
        callInSession();
        assertEquals("alice", ((Principal) read("talvalin.framework.security.Principal", null)).getName());
        // Writing null logs the principal out of the session.
        write("talvalin.framework.security.Principal", null);
        callInSession();
        try {
            // Unlike the Profile reader, which returns null, the Principal reader throws when the
            // session holds none.
            read("talvalin.framework.security.Principal", null);
            fail();
        } catch (PrincipalRequiredException expected) {
        }
    }

    @Test
    public void readsUploadedFileByFieldName() throws Exception {
        // A multipart body with boundary XyZ. One part is a plain field and one is a file.
        String body = "--XyZ\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nnot a file\r\n"
                + "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\nhello file\r\n--XyZ--\r\n";
        call("", new StringRepresentation(body, MediaType.valueOf("multipart/form-data; boundary=XyZ")));
        // The name passed here has no effect on the lookups below, which choose parts by field
        // name.
        HttpFileReader files = (HttpFileReader) read(HttpFileReader.class.getName(), "file");
        assertArrayEquals("hello file".getBytes(), files.read("file"));
        // Plain form fields are read the same way as file parts.
        assertArrayEquals("not a file".getBytes(), files.read("note"));
        assertNull(files.read("absent"));
    }

    @Test
    public void readsJsonFromParameterElseBody() {
        ValueReader reader = (ValueReader) get(new TypeKey(ValueReader.class.getName()));
        // p carries percent-encoded JSON in the query. The body holds a second profile, which is
        // used only when the parameter is absent.
        call("?p=%7B%22locale%22%3A%22de%22%7D", new StringRepresentation("{\"locale\":\"fr\"}", MediaType.APPLICATION_JSON));
        assertEquals(Locale.GERMAN, ((Profile) reader.read("p", Profile.class)).getLocale());
        assertEquals(Locale.FRENCH, ((Profile) reader.read("absent", Profile.class)).getLocale());
        call("", null);
        // With no parameter and no body, the read gives null.
        assertNull(reader.read("absent", Profile.class));
    }

    @Test
    public void writesJson() throws Exception {
        call("", null);
        writeAs("ObjectWriter", List.of(LocalDate.of(2024, 5, 1), Optional.of(3), Optional.empty()));
        // The LocalDate is written as an ISO string, Optional.of(3) as its value and an empty
        // Optional as null.
        assertWritten(200, "application/json", "[\"2024-05-01\",3,null]");
    }

    @Test
    public void writesPlainText() throws Exception {
        call("", null);
        writeAs("PlainTextWriter", "hello");
        assertWritten(200, "text/plain", "hello");
    }

    @Test
    public void writesRestletExceptionWithItsStatus() throws Exception {
        call("", null);
        write(RestletException.class.getName(), new RestletException(409, "taken"));
        // The status comes from the exception, and its message becomes the JSON "message" field.
        assertWritten(409, "application/json", "{\"message\":\"taken\"}");
    }

    @Test
    public void writesPrincipalRequiredAs401() throws Exception {
        call("", null);
        write(PrincipalRequiredException.class.getName(), new PrincipalRequiredException());
        assertWritten(401, "application/json", "{\"message\":\"Nobody is logged in\"}");
    }

    @Test
    public void badValuesAre400NamingTheValue() {
        ValueReader json = (ValueReader) get(new TypeKey(ValueReader.class.getName()));
        // n is not a number and d has month 13. j is not valid JSON.
        call("?n=abc&d=2024-13-01&j=%7Bbad", null);
        // The boxed Long and Boolean readers return null when a value is absent, but the primitive
        // int reader rejects a missing value with 400.
        assertBadRequest(() -> read("int", "absent"), "absent");
        assertBadRequest(() -> read("java.lang.Integer", "n"), "n");
        assertBadRequest(() -> read("java.time.LocalDate", "d"), "d");
        // For JSON the message names the target class, Profile, not the parameter j.
        assertBadRequest(() -> json.read("j", Profile.class), "Profile");
    }

    private static void assertBadRequest(Runnable reading, String named) {
        // fail() throws AssertionError, which the RestletException catch below does not catch. Any
        // other exception type also passes through and fails the test.
        try {
            reading.run();
            fail();
        } catch (RestletException e) {
            assertEquals(400, e.getStatus());
            assertTrue(e.getMessage(), e.getMessage().contains(named));
        }
    }
}
