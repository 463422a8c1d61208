/*
 * Ticket wallet page item that Dagger can create through its no-argument constructor; its page key
 * is the text of the TICKET_LIST route, and each createFragment call builds a new
 * TicketWalletFragment_.
 */
package app.profile.injection;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import de.elmenex.messeapp.core.AnalyticsTracker;

import javax.inject.Inject;

import syviria.TicketWalletFragment_;

/**
 * The ticket wallet page: the user's tickets (TicketWalletPageBuilder builds it).
 */
public class TicketWalletPage extends PageItem {

    @Inject
    TicketWalletPage() {
        super();
    }

    @Override
    protected String getPageKey() {
        return AnalyticsTracker.PageRoute.TICKET_LIST.toString();
    }

    @Override
    protected Fragment createFragment() {
        return TicketWalletFragment_.builder().build();
    }
}
