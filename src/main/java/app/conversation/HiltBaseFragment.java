/*
 * Hilt base for a selectable-list fragment: it lazily creates one FragmentComponentManager, wraps
 * the host context in a component context, and injects members on attach. Both onAttach overloads
 * set up the wrapper and then call inject, and a flag keeps injection to one run per instance. The
 * injection target is cast to ConversationListFragment, so the concrete subclass must be that
 * type. getContext and onGetLayoutInflater hand out wrapped contexts, and view models are created
 * through Hilt's default fragment factories.
 */
package app.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.fragment2.FragmentContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.list2.SelectableListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<T> extends SelectableListFragment<T> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Set from FragmentContextFix.isFragmentGetContextFixDisabled; when true, getContext still
     * returns the wrapper after the fragment's own context is gone.
     */
    private boolean usesBaseContext;
    /**
     * Both onAttach overloads call inject, and this flag makes every call after the first a no-op.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is created once; later calls keep the first wrapper even if the base context
        // has changed since.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesBaseContext = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * The unlocked read skips the lock once the manager is set, and the second check inside the
     * lock stops two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized(componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public Context getContext() {
        // With no host context, this returns null unless usesBaseContext is set; otherwise it
        // returns the cached wrapper, creating it on first use.
        if (super.getContext() == null && !usesBaseContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Casts the generated fragment component to FragmentInjector; a component that lacks that
     * interface makes the cast throw ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector)generatedComponent()).injectFragment(
                    (ConversationListFragment) UnsafeCasts.unsafeCast(
                            this
                    )
            );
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on each call, unlike the single wrapper that getContext caches.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when this instance was attached earlier to a different activity, for example a
        // fragment reattached after its activity was recreated.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    /** Creates a new component manager {@link FragmentComponentManager}. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to Hilt's fragment factory, which uses it for view models
        // that Hilt does not build itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
