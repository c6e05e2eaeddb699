package talvalin.framework.ioc.ioclet;

/**
 * A set of factories that the container finds with java.util.ServiceLoader.
 */
public interface Ioclet {

    String getId();

    void addFactories(Catalog catalog);
}
