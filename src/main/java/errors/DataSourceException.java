package errors;

/**
 * Thrown when a store must tag or untag entities with a data source and none is known.
 */
public class DataSourceException extends RuntimeException {

    public DataSourceException(String message) {
        super(message);
    }
}
