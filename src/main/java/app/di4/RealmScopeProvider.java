package app.di4;

import javax.inject.Provider;

import kotlinx.coroutines.k0_2;

public final class RealmScopeProvider implements Provider {
  @Override
  public k0_2 get() {
    // get() and the static method return the same value from the shared module instance.
    return provideRealmScope();
  }

  public static k0_2 provideRealmScope() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ScopeModule.INSTANCE.provideRealmScope());
  }
}
