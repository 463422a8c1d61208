package stream;

import items.ItemStream;

/**
 * Something that exposes its items as a stream.
 */
public interface Source<T> {
    /**
     * @return the stream of items of this source
     */
    ItemStream<T> stream();
}
