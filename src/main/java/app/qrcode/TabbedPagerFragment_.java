/*
 * Concrete TabbedPagerFragment that inflates LayoutIds.tabbed_viewpager only when the superclass's
 * onCreateView returns no view, runs afterViews once the view exists, and forgets the view in
 * onDestroyView. Its nested builder puts the collected arguments on a new instance.
 */
package app.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * TabbedPagerFragment with its layout inflated when the superclass supplies none.
 */
public final class TabbedPagerFragment_ extends TabbedPagerFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // attachToRoot stays false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(LayoutIds.tabbed_viewpager, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the inherited view setup is complete when afterViews runs.
        afterViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view, since the fragment object itself may live on after its view is
        // gone.
        contentView = null;
    }

    public static TabbedPagerFragmentBuilder builder() {
        return new TabbedPagerFragmentBuilder();
    }

    public static class TabbedPagerFragmentBuilder extends FragmentBuilder<TabbedPagerFragmentBuilder, TabbedPagerFragment> {

        @Override
        public TabbedPagerFragment build() {
            TabbedPagerFragment_ fragment = new TabbedPagerFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
