package talvalin.framework.ioc.ioclet;

/**
 * Creates its instance on the first get and returns that one after.
 */
public abstract class SingletonFactory<T> implements Factory<T> {

    private T instance;

    public abstract T create(Object message);

    @Override
    public final synchronized T get(Object message) {
        if (instance == null) {
            instance = create(message);
        }
        return instance;
    }
}
