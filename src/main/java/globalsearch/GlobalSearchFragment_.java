/*
 * Supplies GlobalSearchFragment with a creation path and a fallback layout: builder() returns a
 * GlobalSearchFragmentBuilder whose build() makes this subclass and hands it the argument bundle
 * collected by FragmentBuilder. The view from onCreateView is kept only until onDestroyView.
 */
package globalsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * GlobalSearchFragment with its fragment arguments read from the builder's bundle and its layout inflated when
 * the superclass supplies none.
 */
public final class GlobalSearchFragment_ extends GlobalSearchFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // attachToRoot is false because the fragment's container adds the returned view
            // itself.
            contentView = inflater.inflate(LayoutIds.fragment_global_search_lists, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment, which can outlive its view, does not hold on to the destroyed
        // hierarchy.
        contentView = null;
    }

    public static GlobalSearchFragmentBuilder builder() {
        return new GlobalSearchFragmentBuilder();
    }

    public static class GlobalSearchFragmentBuilder extends FragmentBuilder<GlobalSearchFragmentBuilder, GlobalSearchFragment> {

        @Override
        public GlobalSearchFragment build() {
            GlobalSearchFragment_ fragment = new GlobalSearchFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
