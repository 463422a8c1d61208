package errors;

/**
 * Thrown when a lookup that expects at most one match finds several.
 */
public class AmbiguousResultException extends RuntimeException {

    public AmbiguousResultException(String message) {
        super(message);
    }
}
