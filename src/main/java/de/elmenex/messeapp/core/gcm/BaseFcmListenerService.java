/*
 * Injects an FcmListenerService when the Firebase messaging service is created. It uses a
 * ServiceComponentManager built lazily under a lock, with the component cast to
 * GcmServiceInjector.
 */
package de.elmenex.messeapp.core.gcm;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFcmListenerService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  BaseFcmListenerService() {}

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public final ServiceComponentManager componentManager() {
    if (this.componentManagerInstance == null) {
      synchronized (this.componentLock) {
        if(this.componentManagerInstance == null) {
          // Checked again under the lock so createComponentManager runs once even when several
          // threads see null on the unlocked read.
          this.componentManagerInstance = this.createComponentManager();
        }
      }
    }
    return this.componentManagerInstance;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set before the call, so repeated inject calls lead to one injection.
      this.injected = true;
      ((GcmServiceInjector) this.generatedComponent()).inject((FcmListenerService) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so the fields are set before the base service starts
    // up.
    this.inject();
    super.onCreate();
  }
}
