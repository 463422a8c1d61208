package app.data;

import java.io.Closeable;

/**
 * A store (manager or repository) over one entity type. A store releases what it opened (its realm)
 * on close.
 */
public interface ArticleStore extends Closeable {

    @Override
    void close();
}
