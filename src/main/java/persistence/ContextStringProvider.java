/*
 * Supplies the application's package name as a String, reading it on each get call from a Context
 * obtained through the injected provider.
 */
package persistence;

import android.content.Context;

import dagger.internal.Preconditions;
import inject.Factory;

import javax.inject.Provider;

public final class ContextStringProvider implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ContextStringProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providePackageName(contextProvider.get());
  }

  public static ContextStringProvider create(Provider<Context> contextProvider) {
    return new ContextStringProvider(contextProvider);
  }

  public static String providePackageName(Context context) {
    // A null package name throws with the given message instead of being returned.
    return Preconditions.checkNotNull(context.getPackageName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
