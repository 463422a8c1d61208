package app.data;

/**
 * A store builder that also takes a second database instance, the one used for asynchronous work.
 */
public interface ConfigurableBuilder<B, T, R> extends Builder<B, T, R> {

    B setAsyncRealm(R asyncRealm);

    /** The name Kotlin callers use for {@link #setAsyncRealm}: the user content database. */
    default B withUserContentRealm(R realm) {
        return setAsyncRealm(realm);
    }

    /** The names the detail pages and the magazine loader call for {@link #setAsyncRealm}. */
    default B transactionRealm(R realm) {
        return setAsyncRealm(realm);
    }

    default B userRealm(R realm) {
        return setAsyncRealm(realm);
    }

    default B secondaryRealm(R realm) {
        return setAsyncRealm(realm);
    }

    /** The name the mixed person list calls for {@link #setAsyncRealm}. */
    default B cacheRealm(R realm) {
        return setAsyncRealm(realm);
    }

    /** The name the realm managers' builders and their callers use for {@link #setAsyncRealm}. */
    default B setSourceRealm(R realm) {
        return setAsyncRealm(realm);
    }

    /** The name the trademark store's builder uses for {@link #setAsyncRealm}. */
    default B setCache(R realm) {
        return setAsyncRealm(realm);
    }
}
