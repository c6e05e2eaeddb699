package talvalin.framework.assist.codegen;

/**
 * Marks a generated class with what generated it, when, and from what.
 */
public @interface Genstamp {

    String comments();

    String timestamp();

    String generator();

    String hashId();
}
