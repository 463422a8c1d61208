/*
 * Base fragment that ties a ChatFragment into Hilt. A FragmentComponentManager is created lazily
 * and only once, using double-checked locking on componentLock. Each onAttach overload wraps the
 * host context and then injects once. It does this by casting the generated component to
 * ChatPageComponent and this fragment to ChatFragment, so subclasses are expected to be
 * ChatFragment. getContext, the layout inflater and the default ViewModel factory all route
 * through the wrapped context or Hilt's factories.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.messeapp.core.fragments.CoreBaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableFragment extends CoreBaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Taken from Hilt's FragmentGetContextFix flag. When true, getContext keeps returning the
     * wrapper even after the base context has become null.
     */
    private boolean hasBaseContext;
    /**
     * Both onAttach overloads call inject, and this flag keeps the injection to a single run.
     */
    private boolean injected = false;
    /**
     * Volatile so the unlocked first read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerHolder;

    private void initializeComponentContext() {
        // The wrapper is built only once and reused on later attaches. The onAttach(Activity)
        // check ensures a later attach uses the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerHolder == null) {
            synchronized (this.componentLock) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = createComponentManager();
                }
            }
        }
        return this.componentManagerHolder;
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null. Null is then returned unless the
        // flag in hasBaseContext keeps the wrapper available.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a nested call during injection does not inject
            // again.
            this.injected = true;
            ((ChatPageComponent) generatedComponent()).inject((ChatFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the Hilt context wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // The check passes on the first attach because no wrapper exists yet. A later attach
        // passes only if the wrapper's activity is the one being attached, and any other activity
        // fails it.
        dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Overridable hook. componentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default factory, which serves as the
        // delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
