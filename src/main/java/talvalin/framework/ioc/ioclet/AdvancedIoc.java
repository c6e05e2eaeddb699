package talvalin.framework.ioc.ioclet;

import talvalin.framework.ioc.key.TypeKey;

public interface AdvancedIoc {

    /**
     * The factory bound to the key, or null when there is none.
     */
    <T> Factory<T> factory(TypeKey key);
}
