/*
 * Wires a Hilt activity component into an AppCompatActivity and injects the subclass exactly once.
 * The constructor registers a context listener. When the context becomes available during
 * onCreate, injectActivity takes the generated component from the lazily built component manager.
 * It casts that component to BrandingAccountActivationActivityInjector and passes it this activity
 * cast to BrandingAccountActivationActivity. The same manager also backs generatedComponent and
 * the default view model factory.
 */
package de.elmenex.imm.pageitem;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BrandingAccountActivationActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by componentManager(); volatile so a thread that sees it non-null also
     * sees the fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    BrandingAccountActivationActivityBase() {
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second check under the lock, so two racing threads never create two managers.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectActivity() {
        // The flag is set before the casts, so injection runs at most once per instance even if
        // the context callback fires again.
        if (!this.injected) {
            this.injected = true;
            BrandingAccountActivationActivityInjector injector = (BrandingAccountActivationActivityInjector) generatedComponent();
            BrandingAccountActivationActivity activity = (BrandingAccountActivationActivity) UnsafeCasts.unsafeCast(this);
            injector.injectBrandingAccountActivationActivity(activity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BrandingAccountActivationActivityBase.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
