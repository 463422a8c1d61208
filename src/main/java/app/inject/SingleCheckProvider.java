package app.inject;

import javax.inject.Provider;

/**
 * A single-check {@link Provider} implementation.
 */
public final class SingleCheckProvider<T> implements Provider<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> delegate;
  private volatile Object instance = UNINITIALIZED;

  private SingleCheckProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Wraps the given {@link Provider} if it is not already a {@link SingleCheckProvider} or {@link
   * DoubleCheckProvider}.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
    // A DoubleCheckProvider already memoizes, so it is returned unwrapped. A null argument fails
    // both instanceof tests and then throws NullPointerException.
    if (delegate instanceof SingleCheckProvider || delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    return new SingleCheckProvider<T>(ClassNameResolver.checkNotNull(delegate));
  }

  // This is actually correct: we simultaneously enforce that the type of `result` is the same as
  // the type in the Provider.  but from a generic code point of view we don't know that type.  But
  // if the provider didn't have the correct type the code wouldn't compile.  So `result` _must_ be
  // of type `T` even though we can't prove that with javac.
  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = instance;
    // No lock here. Concurrent first calls may each invoke the delegate and get their own results.
    // Later calls see whichever value was written last.
    if (result == UNINITIALIZED) {
      Provider<T> provider = delegate;
      if (provider == null) {
        // Another thread has already stored the instance and released the delegate.
        return (T) instance;
      }
      result = provider.get();
      // instance is written before delegate is cleared, so a thread that sees a null delegate also
      // sees the stored value.
      instance = result;
      // null out the function to free resources.
      delegate = null;
    }
    return (T) result;
  }
}
