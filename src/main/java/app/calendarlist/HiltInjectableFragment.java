package app.calendarlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import k8.c;

abstract class HiltInjectableFragment extends CalendarEntryListFragment {
    /**
     * These fields are separate from the parent's, so this class injects and wraps its own context
     * independently.
     */
    private boolean listInjected = false;
    private ContextWrapper listContextWrapper;
    private boolean listHasParentContext;

    private void initializeComponentContext() {
        if (listContextWrapper == null) {
            listContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            listHasParentContext = e8.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !listHasParentContext) {
            return null;
        }
        initializeComponentContext();
        return listContextWrapper;
    }

    @Override
    protected void inject() {
        // Both onAttach overloads call this; the flag keeps injection to a single run.
        if (!listInjected) {
            listInjected = true;
            ((ListFragmentInjector) ((c) k8.e_2.a(this)).generatedComponent()).injectListFragment(
                    (SearchableListFragment) k8.e_2.a(this));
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds only on the first attach, or when attaching again to the same
        // activity.
        k8.d_2.c(listContextWrapper == null
                        || FragmentComponentManager.findActivity(listContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
