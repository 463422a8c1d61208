/*
 * Completes MatchListsFragment in three steps: before super.onCreate it copies the builder's
 * matchListType argument into the field, it supplies fragment_match_lists as the layout when the
 * superclass returns no view, and it calls afterViews once the view exists. builder() creates the
 * fragment with its arguments already set.
 */
package match.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat2.MatchListTab;
import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * MatchListsFragment with its fragment arguments read from the builder's bundle and its layout inflated when
 * the superclass supplies none.
 */
public final class MatchListsFragment_ extends MatchListsFragment {

    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so code running there already sees
        // matchListType.
        injectFragmentArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(LayoutIds.fragment_match_lists, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // afterViews runs after super.onViewCreated, when the view is in place.
        afterViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view be collected while the fragment instance
        // lives on.
        contentView = null;
    }

    /**
     * A field keeps its default when its key is absent.
     */
    private void injectFragmentArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("matchListType")) {
                // The key must match the one withInitialTab writes.
                matchListType = (MatchListTab) args.getSerializable("matchListType");
            }
        }
    }

    public static MatchListsFragmentBuilder builder() {
        return new MatchListsFragmentBuilder();
    }

    public static class MatchListsFragmentBuilder extends FragmentBuilder<MatchListsFragmentBuilder, MatchListsFragment> {

        @Override
        public MatchListsFragment build() {
            MatchListsFragment_ fragment = new MatchListsFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public MatchListsFragmentBuilder withInitialTab(MatchListTab matchListType) {
            args.putSerializable("matchListType", matchListType);
            return this;
        }
    }
}
