package app.data;

/**
 * Builds a store of type T on a database instance of type R; B is the builder's own type.
 */
public interface Builder<B, T, R> {

    /** Sets the database instance the store works on. */
    B setRealm(R realm);

    T build();
}
