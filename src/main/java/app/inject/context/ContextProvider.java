package app.inject.context;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider {

  /**
   * Returns the module's own context, passed through checkNotNullFromProvides.
   */
  public static Context provideContext(ContextModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getContext());
  }
}
