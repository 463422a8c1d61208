/*
 * The nested builder creates this fragment with the builder's arguments bundle, which it fills
 * with no keys of its own, and onCreate reads nothing from it. onCreateView keeps whatever view
 * the superclass builds and inflates the ticket wallet layout only when that result is null.
 */
package syviria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * TicketWalletFragment with its fragment arguments read from the builder's bundle and its layout inflated when
 * the superclass supplies none.
 */
public final class TicketWalletFragment_ extends TicketWalletFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins, and the layout below is used only as a
        // fallback.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(LayoutIds.fragment_ticket_wallet, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared once the view is destroyed, so the fragment keeps no view while
        // it has none.
        contentView = null;
    }

    public static TicketWalletFragmentBuilder builder() {
        return new TicketWalletFragmentBuilder();
    }

    public static class TicketWalletFragmentBuilder extends FragmentBuilder<TicketWalletFragmentBuilder, TicketWalletFragment> {

        @Override
        public TicketWalletFragment build() {
            TicketWalletFragment_ fragment = new TicketWalletFragment_();
            // Any arguments added through the inherited builder methods reach the fragment here.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
