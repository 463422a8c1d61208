package app.inject.context;

import android.app.Application;
import android.content.Context;

/**
 * Holds the context given at construction; both getters derive their result from it.
 */
public final class ContextModule {

  private final Context context;

  public ContextModule(Context context) {
    this.context = context;
  }

  Application getApplication() {
    return dagger.hilt.android.internal.Contexts.getApplication(this.context);
  }

  Context getContext() {
    return this.context;
  }
}
