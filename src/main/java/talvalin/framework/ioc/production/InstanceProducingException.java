package talvalin.framework.ioc.production;

/**
 * An instance of the given type could not be produced.
 */
public class InstanceProducingException extends RuntimeException {

    public InstanceProducingException(Throwable cause, Class<?> type) {
        super("Cannot produce " + type.getName(), cause);
    }
}
