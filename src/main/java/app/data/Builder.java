package app.data;

/**
 * Builds a store of type T on a database instance of type R; B is the builder's own type.
 */
public interface Builder<B, T, R> {

    /** Sets the database instance the store works on. */
    B setRealm(R realm);

    /** The name Kotlin callers use for {@link #setRealm}: the main content database. */
    default B withDefaultRealm(R realm) {
        return setRealm(realm);
    }

    /** The name the parsers call for {@link #setRealm}. */
    default B withRealm(R realm) {
        return setRealm(realm);
    }

    /** The name the detail pages and the magazine loader call for {@link #setRealm}. */
    default B realm(R realm) {
        return setRealm(realm);
    }

    T build();
}
