/*
 * Hilt application base: it holds one ApplicationComponentManager whose supplier builds
 * DaggerAppComponent with a ContextModule wrapping this application. onCreate injects members by
 * casting the generated component to BrandingApplicationInjector and this object to
 * BrandingApplication. The injected flag keeps that injection from running a second time.
 */
package de.elmenex.imm;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.inject.context.ContextModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import de.elmenex.messeapp.core.CoreApplication;

abstract class BrandingApplicationBase extends CoreApplication implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
              .contextModule(new ContextModule(BrandingApplicationBase.this))
              .build();
        }
      });

  protected void injectApplication() {
    if (!injected) {
      injected = true;
      ((BrandingApplicationInjector) generatedComponent()).injectBrandingApplication((BrandingApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate, so injected fields are already set when CoreApplication's
    // startup code executes.
    injectApplication();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
