package talvalin.framework.ioc.ioclet;

import talvalin.framework.ioc.key.TypeKey;

public interface Catalog {

    /**
     * Whether a factory may be bound to the key; when it may, the next add binds it there.
     */
    boolean accept(TypeKey key, Object qualifier, Object scope, boolean override);

    void add(Factory<?> factory);
}
