/*
 * Base fragment that connects a Hilt FragmentComponentManager to the fragment lifecycle. Attaching
 * creates a context wrapper once and then injects once through the generated component, cast to
 * FragmentInjector; the component manager itself is created lazily on first use. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default view-model factory is wrapped by
 * Hilt's fragment factory.
 */
package fragment;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.messeapp.core.fragments.CoreBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract public class InjectedFragment extends CoreBaseFragment implements GeneratedComponentManager {
    @Nullable
    private ContextWrapper wrappedContext;
    private boolean contextReady;
    /**
     * Volatile so the double-checked null test in componentManager() sees a fully created manager
     * without taking the lock.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object lock;
    /**
     * Both onAttach overloads call inject(), so this flag keeps injection to a single run per
     * instance.
     */
    private boolean injected;


    public InjectedFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.wrappedContext == null) {
            this.wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the getContext fix is disabled; getContext reads it when the base
            // context is null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }


    @Override
    public Context getContext() {
        // Before attach, or after detach with the fix enabled, this returns null; otherwise the
        // wrapper made on first attach is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            initializeComponentContext();
            return wrappedContext;
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set first, so even if injection throws, a later call will not retry it.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((FragmentComponent) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper so views inflated by it get a context wrapped with
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity as the existing wrapper, otherwise the
        // check throws.
        Preconditions.checkState(this.wrappedContext == null || FragmentComponentManager.findActivity(this.wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
