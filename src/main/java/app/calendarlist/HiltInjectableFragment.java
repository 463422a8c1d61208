/*
 * Adds a second injection step on top of CalendarEntryListFragment, with its own context wrapper
 * and injected flag. Its inject() reaches the fragment's component through
 * GeneratedComponentManagerHolder. It casts that component to ListFragmentInjector and injects
 * this fragment as a SearchableListFragment. Both onAttach overloads build the wrapper once from
 * the parent context and then call inject(). getContext() and onGetLayoutInflater return wrapped
 * contexts in the same way as HiltFragment.
 */
package app.calendarlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class HiltInjectableFragment extends CalendarEntryListFragment {
    /**
     * Makes this override of inject() do its work only once, although both onAttach overloads call
     * it.
     */
    private boolean listInjected = false;
    private ContextWrapper listContextWrapper;
    private boolean listHasParentContext;

    private void initializeComponentContext() {
        if (listContextWrapper == null) {
            listContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            listHasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no parent context and the flag unset, null is returned instead of a wrapper.
        if (super.getContext() == null && !listHasParentContext) {
            return null;
        }
        initializeComponentContext();
        return listContextWrapper;
    }

    @Override
    protected void inject() {
        // The explicit casts throw ClassCastException unless the component implements
        // ListFragmentInjector and this object is a SearchableListFragment at runtime.
        if (!listInjected) {
            listInjected = true;
            ((ListFragmentInjector) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectListFragment(
                    (SearchableListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Views inflated through this inflater get a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a reattach to a different activity, because the cached wrapper would still point
        // at the first one.
        dagger.hilt.internal.Preconditions.checkState(listContextWrapper == null
                        || FragmentComponentManager.findActivity(listContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
