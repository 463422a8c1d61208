package app.data;

/**
 * Finds the user record S (favorite, visited, note, ...) kept for an entity of type T.
 */
public interface EntityLookup<T, S> {

    /** The record of the given entity. */
    S lookup(T entity);

    /** The record of the entity with the given id. */
    S findById(String id);

    /** The name the realm managers and their callers use for {@link #lookup}. */
    default S getOrCreate(T entity) {
        return lookup(entity);
    }

    /** The name the realm managers and their callers use for {@link #findById}. */
    default S getOrCreate(String id) {
        return findById(id);
    }

    /** The name the trademark store uses for {@link #lookup}. */
    default S getOrCreateFor(T entity) {
        return lookup(entity);
    }
}
