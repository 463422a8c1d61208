/*
 * Hilt injection base for NavigationPageFragment. Its component manager is created lazily, once,
 * and shared by generatedComponent() callers. Attaching wraps the host context with that manager;
 * getContext() returns the wrapper, and inflated views use a cloned, component-aware inflater.
 * Attach also runs a single injection that casts the component to FragmentMembersInjector and
 * passes this fragment as a NavigationPageFragment. ViewModel factories are routed through Hilt's
 * fragment factory.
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
public abstract class NavigationPageFragmentHiltBase extends CoreBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and reused for the fragment's lifetime.
     */
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    /**
     * Set before the injector runs, so a repeated attach does not inject twice.
     */
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;

    protected FragmentComponentManager createComponentManager() {
        // Overridable factory that componentManager() calls at most once per fragment.
        return new FragmentComponentManager(this);
    }

    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Lazily creates the manager under componentLock with a second check inside the lock, so
     * concurrent callers share one instance.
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
        // Before any attach there is no host context and hasBaseContext is false, so this returns
        // null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements FragmentMembersInjector
            // and this object is a NavigationPageFragment.
            FragmentMembersInjector bindingComponent = (FragmentMembersInjector) generatedComponent();
            bindingComponent.injectFragment((NavigationPageFragment) UnsafeCasts.unsafeCast(this));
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
        // Views inflated through this inflater get a context that can reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on a first attach, when no wrapper exists, and fails if a later attach brings a
        // different activity.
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
        // Hands ViewModel creation for this fragment to Hilt while keeping the default factory as
        // its fallback input.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
