/*
 * Identifies a binding by a type name; equality also needs the same class, so a TypeKey never
 * equals a ClassedKey with the same name.
 */
package talvalin.framework.ioc.key;

import java.util.Objects;

/**
 * Binds a factory to a type, named by its full class name.
 */
public class TypeKey {

    private final String typeName;

    public TypeKey(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && typeName.equals(((TypeKey) other).typeName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeName);
    }

    @Override
    public String toString() {
        return typeName;
    }
}
