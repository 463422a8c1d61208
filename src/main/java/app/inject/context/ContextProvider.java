/*
 * Supplies the ContextModule's Context as a javax.inject Provider; each get call goes through the
 * static provideContext, so the module's getContext is asked again on every call rather than
 * cached here.
 */
package app.inject.context;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
  private final ContextModule module;

  public ContextProvider(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  /**
   * Returns the module's own context, passed through checkNotNullFromProvides.
   */
  public static Context provideContext(ContextModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getContext());
  }
}
