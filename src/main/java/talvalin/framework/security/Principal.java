/*
 * Holds the name of the logged-in user; PrincipalReader finds it in the session.
 */
package talvalin.framework.security;

/**
 * Who is logged in.
 */
public class Principal {

    private final String name;

    public Principal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
