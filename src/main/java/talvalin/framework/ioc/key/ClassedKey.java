package talvalin.framework.ioc.key;

import java.util.Objects;

/**
 * Binds a factory to a type once per value class: the type is the same, the class tells the bindings apart.
 */
public class ClassedKey extends TypeKey {

    private final String className;

    public ClassedKey(String typeName, String className) {
        super(typeName);
        this.className = className;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && className.equals(((ClassedKey) other).className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTypeName(), className);
    }

    @Override
    public String toString() {
        return getTypeName() + "<" + className + ">";
    }
}
