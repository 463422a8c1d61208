/*
 * Adds a lazily created Hilt activity component to BaseActivity2 and injects the activity once.
 * The constructor registers a context listener, so injection happens when the context becomes
 * available during onCreate. injectActivity fetches the generated component through
 * componentManager() and passes this activity to TermsActivityInjector. generatedComponent and the
 * default view model factory share the same manager.
 */
package de.elmenex.imm.pageitem;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import de.elmenex.messeapp.core.activities.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltPageActivityBase extends BaseActivity2 implements GeneratedComponentManagerHolder {
    /**
     * Created inside the lock only while still null; volatile makes the published manager visible
     * to every thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltPageActivityBase() {
        registerContextListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectActivity() {
        if (!this.injected) {
            // The flag is set before the casts, so a cast that throws is not retried on a later
            // callback.
            this.injected = true;
            // The component must implement TermsActivityInjector and the activity must be a
            // KoelnTermsAndConditionsActivity, or these casts throw.
            TermsActivityInjector injector = (TermsActivityInjector) generatedComponent();
            KoelnTermsAndConditionsActivity activity = (KoelnTermsAndConditionsActivity) UnsafeCasts.unsafeCast(this);
            injector.injectTermsActivity(activity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltPageActivityBase.this.injectActivity();
            }
        });
    }

    /**
     * Protected so a subclass can supply its own manager; componentManager() calls it only while
     * the field is still null.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory, so view model requests go
        // through the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
