/*
 * Supplies FirebaseAnalytics by taking the CoreApplication from its provider and handing it to
 * RealmModule2.INSTANCE.provideFirebaseAnalytics, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.CoreApplication;

public final class FirebaseAnalyticsFactory implements Provider<FirebaseAnalytics> {
  private final Provider<CoreApplication> applicationProvider;

  public FirebaseAnalyticsFactory(Provider<CoreApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The application is resolved again on each get(), so whether the same instance comes back
    // depends on how its provider is bound.
    return provideFirebaseAnalytics(applicationProvider.get());
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(CoreApplication application) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.provideFirebaseAnalytics(application));
  }
}
