/*
 * Holds the bindings from type keys to factories and hands them out. The constructor lets every
 * Ioclet bind its factories through accept and add, then calls setup on each bound factory. A key
 * that nothing bound gets a factory on its first lookup, which builds the class through a public
 * constructor and asks the container for each argument.
 */
package talvalin.framework.ioc.ioclet;

import talvalin.framework.ioc.key.ClassedKey;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.ioc.production.InstanceProducingException;

import javax.inject.Provider;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The container: binds the factories of the Ioclets it is given, and makes any other concrete class just in time
 * through its public constructor.
 */
public class DefaultIoc implements AdvancedIoc, Catalog {

    private final Map<TypeKey, Factory<?>> factories = new ConcurrentHashMap<>();
    private TypeKey accepted;

    public DefaultIoc(Iterable<Ioclet> ioclets) {
        for (Ioclet ioclet : ioclets) {
            ioclet.addFactories(this);
        }
        // The copy fixes the set to the Ioclet factories; factories that setup makes just in time
        // are not set up here.
        for (Factory<?> factory : new ArrayList<>(factories.values())) {
            factory.setup(this);
        }
    }

    @Override
    public boolean accept(TypeKey key, Object qualifier, Object scope, boolean override) {
        if (!override && factories.containsKey(key)) {
            return false;
        }
        // add binds under this remembered key, so each add must follow its own successful accept.
        accepted = key;
        return true;
    }

    @Override
    public void add(Factory<?> factory) {
        factories.put(accepted, factory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Factory<T> factory(TypeKey key) {
        // A null from justInTime records nothing, so an unknown key returns null and is tried
        // again on the next lookup.
        return (Factory<T>) factories.computeIfAbsent(key, this::justInTime);
    }

    private Factory<?> justInTime(TypeKey key) {
        if (key instanceof ClassedKey) {
            return null;
        }
        Class<?> type;
        try {
            type = Class.forName(key.getTypeName());
        } catch (ClassNotFoundException e) {
            return null;
        }
        // Interfaces, abstract classes and classes with no public constructor cannot be built this
        // way.
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())
                || type.getConstructors().length == 0) {
            return null;
        }
        Constructor<?> constructor = type.getConstructors()[0];
        return new SingletonFactory<Object>() {

            // Dependencies are looked up later in create, outside the computeIfAbsent mapping
            // function, which must not update the map itself.
            public void setup(AdvancedIoc ioc) {
            }

            @Override
            public Object create(Object message) {
                try {
                    Type[] parameters = constructor.getGenericParameterTypes();
                    Object[] arguments = new Object[parameters.length];
                    for (int i = 0; i < parameters.length; i++) {
                        // For a parameter Provider<X>, the argument is a provider over X's factory
                        // with the same message, asking that factory again on each get.
                        if (parameters[i] instanceof ParameterizedType provider && provider.getRawType() == Provider.class) {
                            arguments[i] = new DefaultProvider<>(factory(new TypeKey(provider.getActualTypeArguments()[0].getTypeName())), message);
                        } else {
                            arguments[i] = factory(new TypeKey(parameters[i].getTypeName())).get(message);
                        }
                    }
                    return constructor.newInstance(arguments);
                } catch (InstanceProducingException ipe) {
                    // Passed on unwrapped, so the message names the innermost type that failed.
                    throw ipe;
                } catch (Throwable t) {
                    throw new InstanceProducingException(t, type);
                }
            }
        };
    }
}
