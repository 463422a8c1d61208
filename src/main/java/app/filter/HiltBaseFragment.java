package app.filter;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base class that sets up Hilt injection for the fragment. */
abstract class HiltBaseFragment extends CoreBaseFragment implements GeneratedComponentManagerHolder {

    private volatile FragmentComponentManager manager;

    private final Object lock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the component context wrapper instead of the plain
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Sets up the component context and injects the fragment.
     *
     * <p>If you override this method, you must call {@code super.onAttach(context)} first.
     *
     * @param context the context for this component.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach must come first so that super.getContext() is set before the wrapper is
        // built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Sets up the component context and injects the fragment, after checking that it is not
     * attached to a different activity than before.
     *
     * <p>If you override this method, you <b>must</b> call {@code super.onAttach(activity)} first.
     *
     * @param activity the activity for which this component is used.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, when there is no wrapper yet, or when the
        // fragment is attached again to the same activity. The wrapper is built only once, so it
        // would otherwise stay tied to the earlier activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only before attach. Once initialized, it returns the wrapper rather than
        // the raw context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // Built only once. Later attaches reuse the same wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager for this fragment. */
    public final FragmentComponentManager componentManager() {
        // Double-checked creation. The volatile field lets readers skip the lock once the manager
        // exists.
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }

    /** Injects the fragment once through its generated component. */
    protected void inject() {
        // Both onAttach overloads call this method, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((SolrarixComponent) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
