package talvalin.framework.ioc.ioclet;

/**
 * Makes the instances bound to a key. setup looks up the factories of its dependencies.
 */
public interface Factory<T> {

    void setup(AdvancedIoc ioc);

    T get(Object message);
}
