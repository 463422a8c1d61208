package app.profile.injection;

import javax.inject.Provider;

public final class PageStateHolderFactory implements Provider {
    private final Provider<PageComponent> pageStateHolderProvider;

    public PageStateHolderFactory(Provider<PageComponent> pageStateHolderProvider) {
        this.pageStateHolderProvider = pageStateHolderProvider;
    }

    /**
     * Returns a new holder on every call; the provider is handed on unresolved.
     */
    @Override
    public PageStateHolder get() {
        return newInstance(pageStateHolderProvider);
    }

    public static PageStateHolder newInstance(Provider<PageComponent> pageStateHolderProvider) {
        return new PageStateHolder(pageStateHolderProvider);
    }
}
