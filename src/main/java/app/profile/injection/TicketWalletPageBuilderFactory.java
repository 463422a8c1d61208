/*
 * Builds TicketWalletPageBuilder instances outside the injector: get() goes through the static
 * newInstance, which wraps the stored page provider in a new builder.
 */
package app.profile.injection;

import javax.inject.Provider;

public final class TicketWalletPageBuilderFactory implements Provider {
    private final Provider<TicketWalletPage> pageItemProvider;

    public TicketWalletPageBuilderFactory(Provider<TicketWalletPage> pageItemProvider) {
        this.pageItemProvider = pageItemProvider;
    }

    /**
     * Returns a new holder on every call; the provider is handed on unresolved.
     */
    @Override
    public TicketWalletPageBuilder get() {
        return newInstance(pageItemProvider);
    }

    /**
     * Being in the same package as the builder is what lets this call its package-private
     * constructor.
     */
    public static TicketWalletPageBuilder newInstance(Provider<TicketWalletPage> pageItemProvider) {
        return new TicketWalletPageBuilder(pageItemProvider);
    }
}
