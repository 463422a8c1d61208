/*
 * Hilt-style base for core fragments that also holds its own generated component. A
 * FragmentComponentManager is created lazily and thread-safely, and its component injects the
 * fragment as a PageListFragment on first attach. A single wrapper serves getContext, and
 * inflation gets its own wrapper tied to the same fragment. The default ViewModel factory is
 * routed through Hilt's fragment factory.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends de.elmenex.messeapp.core.fragments.CoreBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private ContextWrapper context;
    /**
     * A dedicated lock object, so the lazy creation does not contend with other code locking on
     * the fragment.
     */
    private final Object componentLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Builds the wrapper only once. disableGetContextFix is true when the get-context fix is disabled,
     * and then getContext keeps returning the wrapper after detach.
     */
    private void initializeComponentContext() {
        if (this.context == null) {
            this.context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized(this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = this.createComponentManager();
                }
            }
        }

        return this.componentManagerCache;
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no host context and FragmentGetContextFix is enabled.
        // Otherwise it builds or reuses the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.context;
        }
    }

    /**
     * The injected flag makes later calls no-ops, so both onAttach overloads can call this. The
     * generated component must implement FragmentComponentInjector, or the cast throws
     * ClassCastException.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            FragmentComponentInjector injector = (FragmentComponentInjector) this.generatedComponent();
            PageListFragment fragment = (PageListFragment) UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the inflater and is tied to this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.context;
        // The check runs before initialization. A second attach to a different activity trips it
        // because the wrapper already exists.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Overridable hook for the manager that componentManager builds, called at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested from this fragment can be created by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
