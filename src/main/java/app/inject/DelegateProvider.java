package app.inject;

import javax.inject.Provider;

/**
 * A {@link Provider} that forwards to a delegate which is set once, after construction.
 */
public final class DelegateProvider<T> implements Provider<T> {
	  /**
	   * Null until setDelegate runs; get() throws IllegalStateException before that and the field
	   * is never cleared.
	   */
	  private Provider<T> delegate;

	  /**
	   * Sets the delegate {@link Provider}.
	   *
	   * <p>If you invoke this more than once, it will throw an {@link IllegalStateException}
	   *
	   * @param delegateProvider a provider of the type {@link DelegateProvider}
	   * @param delegate the delegate provider
	   */
	  @SuppressWarnings("unchecked")
	  public static <T> void setDelegate(
	      final Provider<T> delegateProvider, final Provider<T> delegate
	  ) {
	    // Checked before the cast, so a null delegate fails with NullPointerException.
	    ClassNameResolver.checkNotNull(delegate);

	    // Throws ClassCastException when the first argument is not a DelegateProvider.
	    DelegateProvider<T> _delegateProvider = (DelegateProvider<T>) delegateProvider;

	    if (_delegateProvider.delegate != null) {
	      throw new IllegalStateException();
	    }

	    _delegateProvider.delegate = delegate;
	  }

	  @Override
	  public T get() {
	    if (delegate == null) {
	      throw new IllegalStateException();
	    }

		return delegate.get();
	  }
  }
