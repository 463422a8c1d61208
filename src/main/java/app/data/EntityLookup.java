package app.data;

/**
 * Finds the user record S (favorite, visited, note, ...) kept for an entity of type T.
 */
public interface EntityLookup<T, S> {

    /** The record of the given entity. */
    S lookup(T entity);

    /** The record of the entity with the given id. */
    S findById(String id);
}
