package app.launch;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds the editions grid page (the magazine); it takes no options.
 */
public class ContainerScreenBuilder {

    private Provider<ContainerScreen> provider;

    @Inject
    ContainerScreenBuilder(Provider<ContainerScreen> provider) {
        this.provider = provider;
    }

    public ContainerScreen build() {
        return provider.get();
    }
}
