package talvalin.framework.security;

/**
 * A principal was read and nobody is logged in.
 */
public class PrincipalRequiredException extends RuntimeException {

    public PrincipalRequiredException() {
        super("Nobody is logged in");
    }
}
