/*
 * Injectable builder for TicketWalletPage: the constructor hands the injected page provider to
 * PageItemBuilder, and build() only re-declares the inherited result as a non-null
 * TicketWalletPage.
 */
package app.profile.injection;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.pages.PageItemBuilder;

public class TicketWalletPageBuilder extends PageItemBuilder<TicketWalletPageBuilder, TicketWalletPage> {
    /**
     * Package-private, so instances come only through injection or TicketWalletPageBuilderFactory.
     */
    @Inject
    TicketWalletPageBuilder(Provider<TicketWalletPage> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public TicketWalletPage build() {
        return super.build();
    }
}
