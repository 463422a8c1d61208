package stream;

/**
 * A queue that items can be offered to and polled from.
 */
public interface SimpleQueue<T> {

    /**
     * Tries to offer the element to the queue.
     * @param value The element to be offered.
     * @return Returns true if the element has been taken in, otherwise false.
     */
    boolean    offer(T value);
    /**
     * Polls the next element from the queue.
     *
     * @return the next queued element, or null if no value is available.
     * @throws Exception in case this queue transitioned into erroneous state
     */
    T          poll() throws Exception;

    /**
     * Checks if an element is available for poll()
     */
    boolean    isEmpty();
}
