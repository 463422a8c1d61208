/*
 * Supplies PermissionHandlingFragment with a component-backed context and layout inflater, and
 * injects it once. Each onAttach overload builds the context wrapper from the host context on the
 * first call and then runs inject. inject passes this fragment to injectPermissionScreenInjector's
 * injectPermissionHandlingFragment on the generated component. The component manager is created
 * lazily under a lock and kept. generatedComponent, inject and the view-model factory all go
 * through that single manager.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.fragment.app.Fragment;
import app.permission.screen.PermissionScreenInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of PermissionHandlingFragment.
 */
public abstract class BaseFragment extends Fragment
        implements GeneratedComponentManagerHolder {

    /**
     * Wraps the host context on the first attach or getContext call and is then kept; getContext
     * returns it in place of the host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in componentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager manager;
    private final Object lock = new Object();
    /**
     * Flag read when the wrapper is built. When true, getContext still returns the wrapper after
     * detach.
     */
    private boolean hasParentContext;
    /**
     * Flipped before the component call, so a second onAttach does not inject again.
     */
    private boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first, since initializeComponentContext wraps
        // super.getContext().
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checked before wrapping, so it compares against the first attach. It passes when no
        // wrapper exists yet and fails when a later attach comes from another activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override public Context getContext() {
        // hasParentContext is false until the first wrap, so a fragment that has never been
        // attached returns null here.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see a context wrapped around the fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped, so view models for this fragment are created through the
        // component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Only the first call does anything; a later call with a different host context leaves
            // the first wrapper in place.
            contextWrapper =
                   FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment once through the generated component.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PermissionScreenInjector) generatedComponent()).injectPermissionHandlingFragment((PermissionHandlingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Provides this Fragment's generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Creates the component manager. This can be overridden when component creation
     * differs from the default.
     */
    protected FragmentComponentManager createComponentManager() {
        // Called at most once, from inside the lock in componentManager.
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }
}
