/*
 * Supplies Hilt injection plumbing to a CoreBaseFragment subclass. It lazily builds one
 * FragmentComponentManager and wraps the host context with it, so getContext() and views inflated
 * by this fragment resolve through the fragment's component. It injects members once during
 * attach. Attach drives everything: either onAttach overload creates the context wrapper and then
 * calls inject(), which fetches the component from the manager and hands it this fragment cast to
 * AbstractBindingFragment.
 */
package de.elmenex.messeapp.core.fragments;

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

/**
 * A base class for fragments that use Hilt for dependency injection.
 */
public abstract class AbstractBindingFragmentHiltBase extends CoreBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and kept afterwards; getContext() returns it instead of the raw
     * host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read by getContext() to decide whether it may return the wrapper while the fragment has no
     * host context; it stays false until the first wrapper is built.
     */
    private boolean hasBaseContext;
    /**
     * Guards inject() so members are injected once, even though both onAttach overloads call it.
     */
    private boolean injected = false;
    /**
     * Declared volatile so the double-checked locking in componentManager() publishes a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private final Object componentLock = new Object();

    /**
     * Builds the wrapper only once and later attaches reuse it, which is why onAttach(Activity)
     * insists that a re-attach targets the same activity.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking: the unsynchronized read skips the lock once the manager exists,
     * and the second check under componentLock stops two racing threads from creating two
     * managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and hasBaseContext is still false,
        // so callers get null rather than a wrapper around nothing.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // This throws ClassCastException unless the component implements AbstractBindingFragmentInjector and
            // this instance is an AbstractBindingFragment.
            AbstractBindingFragmentInjector bindingComponent = (AbstractBindingFragmentInjector) generatedComponent();
            bindingComponent.injectAbstractBindingFragment((AbstractBindingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a wrapper context lets views inflated from this fragment look
        // up the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when the fragment is attached again to an activity other
        // than the one its existing wrapper belongs to; a first attach passes because the wrapper
        // is still null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested from this fragment go through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
