/*
 * Resolves the app settings. get() takes the Optional from the branded provider and hands it to
 * the static provideCoreComponent. That method calls
 * AppSettingsModule.Companion.provideAppSettings and returns its result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import com.google.common.base.Optional;
import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.AbstractAppSettings;

/**
 * Supplies AbstractAppSettings from a branded instance alone, with no fallback. The module's
 * result goes through checkNotNull.
 */
public final class AppSettingsFactory implements Provider<AbstractAppSettings> {
  /**
   * Holds the provider, not the Optional itself; each get() asks it again.
   */
  private final Provider<Optional<AbstractAppSettings>> brandedProvider;

  public AppSettingsFactory(Provider<Optional<AbstractAppSettings>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public AbstractAppSettings get() {
    return provideCoreComponent(brandedProvider.get());
  }

  /**
   * The Optional is passed on unopened, so whether it is present is left to provideAppSettings.
   */
  public static AbstractAppSettings provideCoreComponent(Optional<AbstractAppSettings> branded) {
    return ClassNameResolver.checkNotNull(AppSettingsModule.Companion.provideAppSettings(branded));
  }
}
