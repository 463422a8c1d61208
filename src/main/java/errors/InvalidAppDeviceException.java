package errors;

/**
 * Thrown when the match backend rejects this app device (HTTP 403); the user has to activate the account again.
 */
public class InvalidAppDeviceException extends RuntimeException {

    public InvalidAppDeviceException(String message) {
        super(message);
    }
}
