/*
 * Connects UserPickerFragment to Hilt. Both onAttach overloads build a context wrapper around the
 * host context once, then inject the fragment once through UserPickerFragmentInjector. That
 * injector is the component taken from a lazily created FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out wrappers tied to this fragment, and view models go through Hilt's
 * fragment factory.
 */
package de.elmenex.messeapp.core.presentation.userpicker;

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

import de.elmenex.messeapp.core.presentation.PickerListFragment;

/**
 * Hilt base of UserPickerFragment: holds the fragment's component and injects the fragment when it is
 * attached, before the user picker's view model is first used.
 */
public abstract class HiltUserPickerFragment<T> extends PickerListFragment<T> implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach, or on a getContext call that has a base context, and kept from
     * then on. onAttach(Activity) checks its activity against the host on later attaches.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the base context together with the wrapper. When true, getContext keeps returning
     * the wrapper after the fragment has lost its base context.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach there is neither a base context nor a set flag, so null is
        // returned and no wrapper is built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // androidx's onAttach(Context) also calls onAttach(Activity) when an activity hosts
            // the fragment. Both overloads reach this method, and setting the flag first lets only
            // the first call inject.
            injected = true;
            ((UserPickerFragmentInjector) generatedComponent()).injectUserPickerFragment(UnsafeCasts.<UserPickerFragment>unsafeCast(this));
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
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists, or on a reattach to the same
        // activity. A different activity fails, because the kept wrapper still belongs to the old
        // one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a wrapper tied to this fragment instead of the
        // plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
