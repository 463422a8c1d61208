/*
 * Supplies the CoreApplication. get() takes the Application from its provider and passes it to the
 * static provideApplicationService. That method calls RealmModule2.INSTANCE.castToCoreApp and
 * returns the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import android.app.Application;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.CoreApplication;

/**
 * Turns the Application into a CoreApplication through castToCoreApp.
 */
public final class CoreApplicationFactory implements Provider<CoreApplication> {
  /**
   * Only the provider is stored; each get() asks it again.
   */
  private final Provider<Application> applicationProvider;

  public CoreApplicationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoreApplication get() {
    return provideApplicationService(applicationProvider.get());
  }

  /**
   * Static, so the same conversion can be reached without a factory instance.
   */
  public static CoreApplication provideApplicationService(Application application) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.castToCoreApp(application));
  }
}
