/*
 * Checks the IoC container built from all Ioclets found by ServiceLoader. One test resolves every
 * expected binding, one checks when the catalog accepts a key and how an override replaces a
 * factory, and one checks the error raised when a dependency fails. The interface and writer names
 * are kept as string constants so that keys can be built from them.
 */
package talvalin.framework.ioc.ioclet;

import org.junit.Test;
import talvalin.framework.ioc.key.ClassedKey;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.ioc.production.InstanceProducingException;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DefaultIocTest {

    private static final String READER = "talvalin.framework.restlet.teleapi.RestletTeleReader";
    private static final String WRITER = "talvalin.framework.restlet.teleapi.RestletTeleWriter";
    private static final String OBJECT_WRITER = "talvalin.framework.restlet.teleapi.writer.ObjectWriter";

    @Test
    public void everyRegisteredKeyResolves() {
        DefaultIoc ioc = new DefaultIoc(ServiceLoader.load(Ioclet.class));
        List<TypeKey> keys = new ArrayList<>();
        for (String type : List.of("reader.ValueReader", "reader.JsonReader", "writer.ObjectWriter", "writer.JsonWriter",
                "writer.PlainTextWriter", "writer.RestletExceptionWriter", "writer.PrincipalRequiredExceptionWriter")) {
            // Bare TypeKeys for the concrete reader and writer classes.
            keys.add(new TypeKey("talvalin.framework.restlet.teleapi." + type));
        }
        for (String type : List.of("java.lang.Boolean", "boolean", "java.lang.String", "java.lang.Byte", "byte",
                "java.lang.Short", "short", "java.lang.Integer", "int", "java.util.OptionalInt", "java.lang.Long", "long",
                "java.util.OptionalLong", "java.lang.Float", "float", "java.lang.Double", "double", "java.util.Date",
                "java.time.LocalDate", "java.time.LocalTime", "java.time.LocalDateTime", "talvalin.framework.profile.Profile",
                "talvalin.framework.security.Principal", "talvalin.framework.telehttp.reader.HttpFileReader")) {
            // One reader per value type, including primitive names such as "int", which are keyed
            // apart from their wrappers.
            keys.add(new ClassedKey(READER, type));
        }
        for (String type : List.of("talvalin.framework.security.Principal", "talvalin.framework.profile.Profile",
                "talvalin.framework.restlet.RestletException", "talvalin.framework.security.PrincipalRequiredException")) {
            // Writers for the session values and for the two exceptions that the writers turn into
            // responses.
            keys.add(new ClassedKey(WRITER, type));
        }
        for (TypeKey key : keys) {
            // The key's text is the failure message, so a failed assertion names the key. An
            // unbound key fails with NullPointerException instead, because factory returns null
            // for it.
            assertNotNull(key.toString(), ioc.factory(key).get(null));
        }
    }

    @Test
    public void catalogTakesEachKeyOnceUnlessOverridden() {
        DefaultIoc ioc = new DefaultIoc(ServiceLoader.load(Ioclet.class));
        // A value type with no reader, and the bare reader interface with no value type, both give
        // null.
        assertNull(ioc.factory(new ClassedKey(READER, "java.util.Map")));
        assertNull(ioc.factory(new TypeKey(READER)));
        // The final flag set to false means that accept refuses a key already bound, as
        // ObjectWriter is, and accepts an unbound one.
        assertFalse(ioc.accept(new TypeKey(OBJECT_WRITER), null, null, false));
        assertTrue(ioc.accept(new ClassedKey(OBJECT_WRITER, "java.lang.String"), null, null, false));
        // The final flag set to true allows an override, so accept answers true even though the
        // key is bound.
        assertTrue(ioc.accept(new TypeKey(OBJECT_WRITER), null, null, true));
        Factory<Object> other = broken();
        // add takes no key. The factory goes under the key accepted just before, which is why the
        // next assertion finds the added factory under ObjectWriter.
        ioc.add(other);
        assertSame(other, ioc.factory(new TypeKey(OBJECT_WRITER)));
    }

    @Test
    public void unproducibleDependencyIsLabelledWithTheTypeBeingMade() {
        List<Ioclet> ioclets = new ArrayList<>();
        ServiceLoader.load(Ioclet.class).forEach(ioclets::add);
        // Added after the loaded Ioclets. It installs the broken factory only if the catalog
        // accepts the converter key without an override. Otherwise nothing breaks, and fail()
        // below is reached.
        ioclets.add(new Ioclet() {
            public String getId() {
                return "broken converter";
            }

            public void addFactories(Catalog catalog) {
                if (catalog.accept(new TypeKey("talvalin.framework.restlet.teleapi.RestletJsonConverter"), null, null, false)) {
                    catalog.add(broken());
                }
            }
        });
        try {
            // Producing ObjectWriter needs JsonWriter, and JsonWriter needs the converter whose
            // create throws.
            new DefaultIoc(ioclets).factory(new TypeKey(OBJECT_WRITER)).get(null);
            fail();
        } catch (InstanceProducingException e) {
            // The message names JsonWriter, the type whose dependency failed, not ObjectWriter,
            // which was asked for. The original exception is kept as the cause.
            assertEquals("Cannot produce talvalin.framework.restlet.teleapi.writer.JsonWriter", e.getMessage());
            assertEquals("no converter", e.getCause().getMessage());
        }
    }

    /**
     * Each call returns a new factory. That is why the override test keeps the one it added, so it
     * can compare by identity.
     */
    private static Factory<Object> broken() {
        return new SingletonFactory<Object>() {
            // Empty, so the factory has no dependencies of its own and fails only when it creates
            // its instance.
            public void setup(AdvancedIoc ioc) {
            }

            @Override
            public Object create(Object message) {
                throw new IllegalStateException("no converter");
            }
        };
    }
}
