/*
 * Dagger provider for ScopeModule's immediate main dispatcher; each get() calls the module again,
 * and a null result raises an exception rather than being returned.
 */
package app.di4;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainImmediateDispatcherProvider implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainImmediateDispatcher();
  }

  public static CoroutineDispatcher provideMainImmediateDispatcher() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ScopeModule.provideMainImmediateDispatcher());
  }
}
