package app.launch;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Keeps the injected provider. No build method or options are declared here.
 */
public class ContainerScreenBuilder {

    private Provider<ContainerScreen> provider;

    @Inject
    ContainerScreenBuilder(Provider<ContainerScreen> provider) {
        this.provider = provider;
    }
}
