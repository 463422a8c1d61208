package inject;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that, upon first invocation, invokes another provider's
 * {@code get()} method, memoizing and returning that result. The wrapped provider is released
 * afterwards.
 */
public final class LazyProvider<T> implements javax.inject.Provider<T> {

    /**
     * A private sentinel that no provider can return, so even a null result counts as initialized.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    /**
     * Volatile, so the unlocked read in get() sees a fully published value.
     */
    private volatile Object instance = UNINITIALIZED;

    private LazyProvider(Provider<T> provider) { this.provider = provider; }

    /** Returns a lazy provider wrapping {@code provider}, or {@code provider} itself if it already is one. */
    public static <P extends Provider<T>, T> Provider<T> provider (P provider) {
        Preconditions.checkNotNull(provider);
        if (provider instanceof LazyProvider) { // already lazy
            return provider;
        }
        return new LazyProvider<>(provider);
    }

    /**
     * Passes typedInstance through unless currentInstance was already set to a different object.
     * In that case it throws, naming both values.
     */
    public static Object checkReentrancy (Object currentInstance, Object typedInstance) {
        boolean currentlyInitializing = (currentInstance != UNINITIALIZED);
        if (currentlyInitializing && currentInstance != typedInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance + " & "
                    + typedInstance + ". "
                    + "This is likely due to a circular dependency.");
        }
        return typedInstance;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
    @Override public T get () {
        // Fast path: once a value is set, no lock is taken.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, so only one thread ever calls the wrapped provider.
                result = instance;
                if (result == UNINITIALIZED) {
                    // Local copy, because the field is cleared once the value is stored.
                    final Provider<T> provider = this.provider;
                    T typedResult = provider.get();
                    instance = checkReentrancy(instance, typedResult);
                    /* Null out reference to provider. We're done with it. */
                    this.provider = null;
                    result = instance;
                }
            }
        }
        return (T) result;
    }
}
