package app.inject.context;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider {

  /**
   * Returns the module's own context, passed through l8.c.c.
   */
  public static Context provideContext(ContextModule module) {
    return l8.c.c(module.getContext());
  }
}
