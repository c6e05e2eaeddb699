/*
 * Runs an HTTP server whose routes are built from the readers and writers that the IoC container
 * resolves. Each route looks up a reader bound to a value type to take input from the request,
 * then a writer to answer or to store into the session. Route dispatches on the HTTP method and
 * sends any exception to the writer bound to that exception's class. main builds the container and
 * its fields once, attaches the router and starts the component.
 */
package talvalin.example;

import org.restlet.Component;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.Restlet;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Status;
import org.restlet.routing.Router;
import talvalin.framework.ioc.ioclet.DefaultIoc;
import talvalin.framework.ioc.ioclet.Factory;
import talvalin.framework.ioc.ioclet.Ioclet;
import talvalin.framework.ioc.key.ClassedKey;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.profile.Profile;
import talvalin.framework.restlet.teleapi.RestletTeleReader;
import talvalin.framework.restlet.teleapi.RestletTeleWriter;
import talvalin.framework.restlet.teleapi.reader.ValueReader;
import talvalin.framework.restlet.teleapi.writer.ObjectWriter;
import talvalin.framework.restlet.teleapi.writer.PlainTextWriter;
import talvalin.framework.security.Principal;
import talvalin.framework.telehttp.reader.HttpFileReader;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.logging.Level;

/**
 * The host's part: Restlet's HTTP server on localhost, each route reading and writing through the Ioclets' bindings.
 * Start it with mvn -q test-compile exec:java, or exec:java -Dexec.args=PORT (8182 when none).
 */
public class ExampleServer {

    /**
     * Declared before the three fields below because field initializers run in order, and each of
     * those calls get on this container.
     */
    private final DefaultIoc ioc = new DefaultIoc(ServiceLoader.load(Ioclet.class));
    private final ValueReader valueReader = (ValueReader) get(new TypeKey(ValueReader.class.getName()));
    private final ObjectWriter objectWriter = (ObjectWriter) get(new TypeKey(ObjectWriter.class.getName()));
    private final PlainTextWriter textWriter = (PlainTextWriter) get(new TypeKey(PlainTextWriter.class.getName()));

    public static void main(String[] args) throws Exception {
        Component component = new Component();
        // Without an argument the port is 8182. A non-numeric argument makes Integer.parseInt
        // throw before the server starts.
        component.getServers().add(Protocol.HTTP, "localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8182);
        component.getDefaultHost().attach(new ExampleServer().router());
        component.start();
    }

    private Router router() {
        Router router = new Router();
        // {type} is a type name, such as int. A reader bound to that name is used when there is
        // one. Otherwise ValueReader parses "value" into the class that Class.forName loads. An
        // unknown name makes Class.forName throw, and Route handles that exception.
        router.attach("/read/{type}", new Route().on(Method.GET, () -> {
            String type = (String) reader(String.class.getName()).read("type");
            // ioc.factory answers null for a key that has no binding, so the null check below
            // chooses between the bound reader and the fallback.
            Factory<RestletTeleReader> reader = ioc.factory(new ClassedKey(RestletTeleReader.class.getName(), type));
            objectWriter.write(reader != null ? reader.get(null).read("value") : valueReader.read("value", Class.forName(type)));
        }));
        router.attach("/text", new Route().on(Method.GET, () -> textWriter.write(reader(String.class.getName()).read("value"))));
        // Stores a principal named by the "name" parameter in the session. The session cookie then
        // carries the login to later requests such as /me.
        router.attach("/login", new Route().on(Method.POST,
                () -> writer(Principal.class.getName()).write(new Principal((String) reader(String.class.getName()).read("name")))));
        // The Principal reader throws PrincipalRequiredException when nobody is logged in. Route
        // then hands the exception to its bound writer, which answers 401.
        router.attach("/me", new Route().on(Method.GET, () -> objectWriter.write(reader(Principal.class.getName()).read(null))));
        // Chains two methods on one route: PUT stores a JSON profile in the session, and GET
        // returns the stored profile.
        router.attach("/profile", new Route()
                .on(Method.PUT, () -> writer(Profile.class.getName()).write(valueReader.read("profile", Profile.class)))
                .on(Method.GET, () -> objectWriter.write(reader(Profile.class.getName()).read(null))));
        router.attach("/upload", new Route().on(Method.POST, () -> {
            // The reader returns an object that looks up uploaded parts by field name. The bytes
            // of the part named "file" are decoded as UTF-8.
            HttpFileReader files = (HttpFileReader) reader(HttpFileReader.class.getName()).read("file");
            textWriter.write(new String(files.read("file"), StandardCharsets.UTF_8));
        }));
        return router;
    }

    /**
     * Only for keys that are bound: an unbound key gives a null factory, and calling get on it
     * throws NullPointerException.
     */
    private Object get(TypeKey key) {
        return ioc.factory(key).get(null);
    }

    /**
     * Pairs the reader interface with a value type's name, for example "java.lang.String", to find
     * the reader for that type.
     */
    private RestletTeleReader reader(String type) {
        return (RestletTeleReader) get(new ClassedKey(RestletTeleReader.class.getName(), type));
    }

    private RestletTeleWriter writer(String type) {
        return (RestletTeleWriter) get(new ClassedKey(RestletTeleWriter.class.getName(), type));
    }

    /**
     * Unlike Runnable, run may throw checked exceptions such as ClassNotFoundException from
     * Class.forName.
     */
    private interface Action {
        void run() throws Exception;
    }

    /**
     * Runs the action of the request's method; an exception is written by the writer bound for its class, else 500.
     */
    private final class Route extends Restlet {

        private final Map<Method, Action> actions = new HashMap<>();

        /**
         * Returns this so that calls can be chained. A second action for the same method replaces
         * the first.
         */
        Route on(Method method, Action action) {
            actions.put(method, action);
            return this;
        }

        @Override
        public void handle(Request request, Response response) {
            // Runs before the action. The readers and writers are given no request, so they depend
            // on the request and response current to the thread.
            super.handle(request, response);
            Action action = actions.get(request.getMethod());
            if (action == null) {
                // A method that has no action answers 405.
                response.setStatus(Status.CLIENT_ERROR_METHOD_NOT_ALLOWED);
                return;
            }
            try {
                action.run();
            } catch (Exception e) {
                // The key uses the exception's runtime class name. For example,
                // PrincipalRequiredException finds the writer that answers 401 with a JSON
                // message.
                Factory<RestletTeleWriter> writer = ioc.factory(new ClassedKey(RestletTeleWriter.class.getName(), e.getClass().getName()));
                if (writer == null) {
                    getLogger().log(Level.WARNING, "Unhandled", e);
                    response.setStatus(Status.SERVER_ERROR_INTERNAL);
                } else {
                    writer.get(null).write(e);
                }
            }
        }
    }
}
