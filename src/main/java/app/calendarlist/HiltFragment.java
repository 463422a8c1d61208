/*
 * Gives a selectable list fragment a lazily built Hilt FragmentComponentManager, a wrapped context
 * and a one-time injection step. The first onAttach, through either overload, builds the context
 * wrapper from the parent context and then calls inject(). inject() casts the component to
 * FragmentInjector and injects this fragment as a CalendarEntryListFragment. getContext() and
 * onGetLayoutInflater hand out wrapped contexts, and view models are created through Hilt's
 * fragment factory. The component manager may be requested from any thread, so it is published
 * through double-checked locking.
 */
package app.calendarlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.list2.SelectableListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltFragment<T> extends SelectableListFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked null test in componentManager() never sees a partly built manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * When set, getContext() keeps returning the cached wrapper even after super.getContext() has
     * become null.
     */
    private boolean hasParentContext;
    /**
     * Overridable factory that componentManager() calls at most once, while holding componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // The first check lets later calls skip the lock. The second check, inside the lock, stops
        // two threads that both saw null from each building a manager.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        // The wrapper is built only once, which is why onAttach(Activity) checks that a repeated
        // attach uses the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no parent context and the flag unset, null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    private boolean injected = false;
    protected void inject() {
        // Both onAttach overloads call inject(), and this flag makes the injection run only once.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment(
                    (CalendarEntryListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // The inflater is cloned with a wrapped context, so views inflated for this fragment see
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached wrapper still points at the first activity, so a reattach to a different
        // activity fails this check.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
