/*
 * Dagger provider for the realm dispatcher from ScopeModule; get() delegates to the static method,
 * which rejects a null result.
 */
package app.di4;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RealmDispatcherProvider implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideRealmDispatcher();
  }

  public static CoroutineDispatcher provideRealmDispatcher() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ScopeModule.provideRealmDispatcher());
  }
}
