package errors;

/**
 * Thrown when the app is built without an implementation that a module must provide.
 */
public class ConfigurationException extends RuntimeException {

    public ConfigurationException(String message) {
        super(message);
    }
}
