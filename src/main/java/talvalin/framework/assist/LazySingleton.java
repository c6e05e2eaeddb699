package talvalin.framework.assist;

/**
 * Holds one instance that create() makes on the first call to get().
 */
public abstract class LazySingleton<T> {

    private T instance;

    public abstract T create();

    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
