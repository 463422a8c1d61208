package chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragment2.FragmentContextFix;

/**
 * Hilt base of {@link MessageListFragment_}: wraps the context and injects the fragment once.
 */
abstract class InjectableFragment extends MessageListFragment {

    private ContextWrapper componentContext;

    private boolean contextChecked;

    private boolean injected = false;

    /**
     * Builds the wrapper only once, from the base context present at the first call.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            contextChecked = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public Context getContext() {
        // Returns null while there is no base context, unless the flag read at first wrap allows
        // returning the wrapper.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }


    /**
     * Overrides the base inject() so that MessageListFragment_ is injected through ListPageComponent;
     * the flag limits this to once per instance.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;

            // If the owner does not implement GeneratedComponentManagerHolder, or its component is not a
            // ListPageComponent, this throws ClassCastException.
            ListPageComponent component = (ListPageComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            component.inject((MessageListFragment_) UnsafeCasts.unsafeCast(this));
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Hilt fragment default implementation of onAttach. */
    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails on reattach to another activity, since the wrapper from the first attach is kept.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
