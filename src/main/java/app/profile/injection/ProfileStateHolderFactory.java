package app.profile.injection;

import javax.inject.Provider;

public final class ProfileStateHolderFactory implements Provider {
    private final Provider<TicketListFragment> pageStateHolderProvider;

    public ProfileStateHolderFactory(Provider<TicketListFragment> pageStateHolderProvider) {
        this.pageStateHolderProvider = pageStateHolderProvider;
    }

    /**
     * Creates a new holder on every call; nothing is cached, and the provider is handed on without
     * resolving it.
     */
    @Override
    public ProfileStateHolder get() {
        return newInstance(pageStateHolderProvider);
    }

    public static ProfileStateHolder newInstance(Provider<TicketListFragment> pageStateHolderProvider) {
        return new ProfileStateHolder(pageStateHolderProvider);
    }
}
