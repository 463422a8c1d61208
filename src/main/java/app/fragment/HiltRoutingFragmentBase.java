/*
 * Adds a second Hilt layer on top of RoutingFragment for RoutingFragmentImpl: its own context
 * wrapper, inflater wrapping and one-time injection. Its inject() overrides the one in
 * CoreHiltRoutingFragment, so the parent's attach code also lands here and the
 * RoutingFragmentImplInjector method runs instead of injectRoutingFragment. The component comes
 * from the parent's generatedComponent through the GeneratedComponentManagerHolder cast.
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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.fragment2.FragmentContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltRoutingFragmentBase extends RoutingFragment {
    private ContextWrapper contextWrapper;

    private boolean hasBaseContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // super.getContext() is CoreHiltRoutingFragment's getContext, so this wrapper is built
            // around the parent's wrapper, not the raw host context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns null only while the base context is missing and the context fix is not disabled.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    // Injects the members only once.
    @Override
    protected void inject() {
        if (!injected) {
            // The flag is private to this class, so CoreHiltRoutingFragment's own injected flag is
            // never set.
            injected = true;
            ((RoutingFragmentImplInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRoutingFragmentImpl(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // An existing wrapper whose activity differs from the new host makes checkState throw
        // IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

}
