/*
 * Dagger provider that hands out the main dispatcher from DispatcherModule, failing with an
 * exception instead of ever returning null.
 */
package app.di4;

import javax.inject.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherProvider implements Provider<MainCoroutineDispatcher> {
  @Override
  public MainCoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static MainCoroutineDispatcher provideMainDispatcher() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DispatcherModule.provideMainDispatcher());
  }
}
