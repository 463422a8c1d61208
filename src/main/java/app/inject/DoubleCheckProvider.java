package app.inject;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of another {@link
 * Provider} using a thread-safe double-check locking (DCL) algorithm.
 */
public final class DoubleCheckProvider<T> implements Provider<T>, Lazy<T> {
  /**
   * Sentinel distinct from any provided value, so a null result is cached like any other.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> delegate;
  /**
   * Volatile so a thread that skips the lock still sees a fully published instance.
   */
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheckProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  /** Returns a {@link Lazy} for the given delegate {@link Provider}. */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Lazy<T> lazy(P delegate) {
    // Inputs that already implement Lazy are returned as they are instead of being wrapped again.
    if (delegate instanceof Lazy) {
      return (Lazy<T>) delegate;
    }
    return new DoubleCheckProvider<>(ClassNameResolver.checkNotNull(delegate));
  }

  /**
   * Wraps the given {@link Provider} if it is not already a {@link DoubleCheckProvider}.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
    ClassNameResolver.checkNotNull(delegate);
    // Avoids stacking a second memoizing layer on a provider that already memoizes.
    if (delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    return new DoubleCheckProvider<>(delegate);
  }

  /** Checks for reentrant initialization of the scoped instance being constructed. */
  private static Object reentrantCheck(Object currentInstance, Object newInstance) {
    // First store: no recursive call set the instance during delegate.get().
    if (!(currentInstance != UNINITIALIZED)) {
      return newInstance;
    }

    // Java locks are reentrant, so a recursive get() on the same thread can store first. A
    // different object here means two instances were built.
    if (currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely "
              + "due to a circular dependency.");
    }
    return currentInstance;
  }

  // This is actually correct: we simultaneously enforce that the type of `result` is the same as
  // the type in the Provider.  but from a generic code point of view we don't know that type.  But
  // if the provider didn't have the correct type the code wouldn't compile.  So `result` _must_ be
  // of type `T` even though we can't prove that with javac.
  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // A local variable is used here to avoid a second volatile read at return.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // Passes instance again, not result, so a value stored by a recursive call is detected.
          instance = reentrantCheck(instance, result);

          // Null out the reference to the provider. We are never going to need it again, so we can
          // make it eligible for GC.
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
