/*
 * Connects a dialog fragment to the AndroidAnnotations view lifecycle. onCreate registers it with
 * its own OnViewChangedNotifier, and onCreateView falls back to inflating the tabbed_viewpager
 * layout. onViewCreated then fires the notifier, which calls back onViewChanged and so afterViews,
 * while rootView is kept from onCreateView until onDestroyView and backs view lookups.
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

public final class DetailFragment extends HiltDialogFragmentBase implements HasViews, OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // installed only around the register call and the previous one is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the superclass supplies no view; attachToRoot is false because the
            // fragment manager adds the returned view to the container itself.
            rootView = inflater.inflate(LayoutIds.tabbed_viewpager, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so internalFindViewById returns null once the view is gone instead of searching
        // a detached hierarchy.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static DetailFragmentBuilder newBuilder() {
        return new DetailFragmentBuilder();
    }

    private void registerNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class DetailFragmentBuilder extends FragmentBuilder<DetailFragmentBuilder, FavoritesFragment> {
        @Override
        public FavoritesFragment build() {
            DetailFragment fragment = new DetailFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
