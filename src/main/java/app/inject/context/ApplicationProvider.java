/*
 * Supplies the Application held by a ContextModule as a javax.inject Provider; get delegates to
 * the static provideApplication, which passes the module's result through Dagger's
 * checkNotNullFromProvides so a null fails at once.
 */
package app.inject.context;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider<Application> {
  private final ContextModule module;

  public ApplicationProvider(ContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static Application provideApplication(ContextModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getApplication());
  }
}
