/*
 * Falls back to inflating tabbed_viewpager when the superclass creates no view, calls afterViews
 * after view creation, and clears the view on destroy; the builder creates this subclass with its
 * stored arguments.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * AppointmentsFragment with its layout (tabbed_viewpager) inflated when the superclass supplies none, and its
 * views set up once created.
 */
public final class AppointmentsFragment_ extends AppointmentsFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutIds.tabbed_viewpager, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy isn't kept while the fragment instance lives on.
        contentView = null;
    }

    public static AppointmentsFragmentBuilder builder() {
        return new AppointmentsFragmentBuilder();
    }

    public static class AppointmentsFragmentBuilder extends FragmentBuilder<AppointmentsFragmentBuilder, AppointmentsFragment> {

        @Override
        public AppointmentsFragment build() {
            // Built as this subclass so the layout fallback and afterViews hook apply.
            AppointmentsFragment_ fragment = new AppointmentsFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
