/*
 * Gives the fragment a context and a layout inflater that are backed by the fragment's component,
 * and injects it when it attaches. Either onAttach overload builds the context wrapper once from
 * the host context and then calls inject. inject hands this fragment to GateListener.onGateChanged
 * on the generated component, and does so a single time. The component manager is created on first
 * use and kept for the fragment's life. generatedComponent, inject and the view-model factory all
 * read it, so every caller shares one component.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.fragment2.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import de.elmenex.messeapp.core.fragments.CoreBaseFragment;

/**
 * Hilt base of GatePickerFragment: owns the fragment's Hilt component manager, hands out a wrapped
 * context instead of the host's own context and injects the fragment once.
 */
public abstract class HiltGatePickerFragment extends CoreBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first initializeComponentContext call and never replaced; getContext hands this
     * out instead of the host context.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from the context-fix flag when the wrapper is built. While it is true, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    private boolean hasBaseContext;
    /**
     * Volatile so that a thread reading a non-null value outside the lock also sees a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component call, so a repeated attach skips injection.
     */
    private boolean injected = false;

    /**
     * Both fields come from super.getContext(), the host's own context, and only on the first
     * call. A later attach keeps the first wrapper.
     */
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily created with double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized(componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * componentManager calls this at most once per fragment, so an override runs once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Before any attach the flag is still false, so a detached fragment gets null here rather
        // than a wrapper around a null context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Injects the members only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((GateListener) generatedComponent()).onGateChanged(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The host context must be attached before wrapping, because the wrapper is built from
        // super.getContext().
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater's own context, so views this fragment inflates resolve
        // their context through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Read before initializeComponentContext, so the check sees any earlier attach. It passes
        // on the first attach (null) and fails when a second attach comes from a different
        // activity.
        ContextWrapper wrapper = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models requested from this fragment are built through
        // the component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
