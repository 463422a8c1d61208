/*
 * Completes MatchQRCodeFragment in three steps: it supplies fragment_match_qr_code as the layout
 * when the superclass returns no view, it calls bindViews once the view exists, and it offers a
 * builder that adds no arguments of its own.
 */
package match.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * MatchQRCodeFragment with its fragment arguments read from the builder's bundle and its layout inflated when
 * the superclass supplies none.
 */
public final class MatchQRCodeFragment_ extends MatchQRCodeFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(LayoutIds.fragment_match_qr_code, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs after super.onViewCreated, so the inflated view is in place.
        bindViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view be collected.
        contentView = null;
    }

    public static MatchQRCodeFragmentBuilder builder() {
        return new MatchQRCodeFragmentBuilder();
    }

    public static class MatchQRCodeFragmentBuilder extends FragmentBuilder<MatchQRCodeFragmentBuilder, MatchQRCodeFragment> {

        @Override
        public MatchQRCodeFragment build() {
            MatchQRCodeFragment_ fragment = new MatchQRCodeFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
