package stream;

import io.reactivex.Observable;

/**
 * Something that exposes its items as a stream.
 */
public interface Source<T> {
    /**
     * @return the stream of items of this source
     */
    Observable<T> stream();
}
