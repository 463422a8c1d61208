package listener;

/**
 * Receives loaded data together with the key it was requested under.
 */
public interface KeyedChangeListener<T, K> {

    void accept(T data, K key);
}
