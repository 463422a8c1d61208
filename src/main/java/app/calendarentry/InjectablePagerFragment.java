/*
 * Adds Hilt wiring between CalendarEntryFragment and CalendarEntryFragment_. It keeps its own
 * wrapped context, context flag and injected flag, builds the wrapper on attach, and injects
 * through RequestsFragmentInjector using the component from this object's generatedComponent().
 * Its getContext, inflater and both onAttach overloads follow the same pattern as
 * HiltPagerFragment, but with separate private state.
 */
package app.calendarentry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class InjectablePagerFragment extends CalendarEntryFragment {
    private ContextWrapper baseContext;
    private boolean contextIsHilt;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null when the parent reports no context and the flag read at wrapper creation is
        // false; otherwise it returns the single cached wrapper.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    protected void inject() {
        // Injects through injectRequests, which takes CalendarEntryFragment_. The casts require
        // this object to be that subclass and to implement GeneratedComponentManagerHolder;
        // otherwise a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((RequestsFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRequests(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with the component-aware context, as HiltPagerFragment does.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity than the wrapper's fails with
        // IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
