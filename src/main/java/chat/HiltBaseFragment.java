package chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragment2.FragmentContextFix;
import app.list2.SelectableListFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for list fragments that wraps their context for the component and injects them once per
 * instance.
 */
public abstract class HiltBaseFragment<T> extends SelectableListFragment<T> implements GeneratedComponentManagerHolder {

    /** The ContextWrapper for the component. */
    private ContextWrapper componentContext;

    /** Whether getContext() may return the wrapper while the base context is missing. */
    private boolean contextChecked;

    /** The component manager. */
    private volatile FragmentComponentManager componentManagerCache;

    /** The lock for the component manager. */
    private final Object componentLock = new Object();

    /** Whether the component has been injected yet or not (for use in inject). */
    private boolean injected = false;

    /** Initializes the component context if necessary. */
    private void initializeComponentContext() {
        // The wrapper is built only once; later calls keep the first one even if the base context
        // changes.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first built; decides whether getContext() keeps
            // returning the wrapper once the base context is gone.
            contextChecked = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronised read see a fully built
     * manager, and the lock stops two threads from creating two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public Context getContext() {
        // Without a base context, return null unless contextChecked is set.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Injects this fragment only once.
     */
    protected void inject() {
        // The flag is set before injecting, so when both onAttach overloads run for one attach,
        // injection still happens only once.
        if (!injected) {
            injected = true;
            FragmentComponent component = ((FragmentComponent)generatedComponent());
            // Throws ClassCastException unless the owner found for this fragment is a
            // MessageListFragment.
            component.inject((MessageListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /** Hilt fragment default implementation of onAttach. */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /** Hilt fragment default implementation of getLayoutInflater. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated by this fragment see the component-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Hilt fragment default implementation of onAttach. */
    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to another activity would keep the wrapper of the first one, so
        // this fails at once instead.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

}
