/*
 * Dagger module built around one Context: it provides that Context as is, plus the Application
 * derived from it through Hilt's Contexts.getApplication helper.
 */
package app.inject.context;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public final class ContextModule {

  private final Context context;

  public ContextModule(Context context) {
    this.context = context;
  }

  @Provides
  Application getApplication() {
    return dagger.hilt.android.internal.Contexts.getApplication(this.context);
  }

  @Provides
  Context getContext() {
    return this.context;
  }
}
