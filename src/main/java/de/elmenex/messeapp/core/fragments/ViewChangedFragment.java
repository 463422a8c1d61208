/*
 * Fragment that hooks into androidannotations view-change notification. During onCreate its own
 * notifier is made current, so the listener registration goes to it, and once onViewCreated has
 * run the notifier is told the view changed, with this fragment as the HasViews.
 * internalFindViewById searches the view kept from onCreateView and returns null before creation
 * or after onDestroyView. The Builder creates this class and returns it typed as
 * EditCalendarEntryFragment, with the builder's arguments set.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryFragment;

public final class ViewChangedFragment extends HiltScopedFragment implements

        HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override

    public void onCreate(Bundle savedInstanceState) {

        // replaceNotifier returns the previous notifier, and it is restored after super.onCreate
        // so later registrations elsewhere do not reach this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);

        registerViewListener(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the superclass supplies no view, the edit calendar entry layout is inflated
        // instead.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(LayoutIds.editCalendarEntry, container, false);
        }

        return contentView;
    }

    @Override

    public void onDestroyView() {

        super.onDestroyView();

        // Cleared so internalFindViewById returns null once the view is gone.
        contentView = null;
    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Must follow view creation, so listeners see the finished view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ViewChangedFragment.Builder newBuilder() {

        return new ViewChangedFragment.Builder();
    }

    private void registerViewListener(Bundle savedInstanceState) {

        // Registers with whichever notifier is current, which is viewChangedNotifier_ because
        // onCreate calls this after the swap.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override

    public <T extends View> T internalFindViewById(int id) {

        // Unchecked cast: the caller's expected view type is not verified.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override

    public void onViewChanged(HasViews hasViews) {

        // EditCalendarEntryFragment binds its views in onViewCreated, which has run by now.
    }

    public static class Builder extends FragmentBuilder<Builder, EditCalendarEntryFragment> {

        @Override

        public EditCalendarEntryFragment build() {

            // Arguments collected by the FragmentBuilder are set before the fragment is returned.
            ViewChangedFragment fragment_ = new ViewChangedFragment();

            fragment_.setArguments(args);

            return fragment_;
        }
    }
}
