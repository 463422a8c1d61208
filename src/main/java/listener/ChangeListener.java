package listener;

/**
 * Receives loaded data, for example the results of a Realm query once they have been loaded.
 */
public interface ChangeListener<T> {

    void accept(T data) throws Exception;
}
