package di.builders;

import di.components.ApplicationComponent;

/**
 * Builds the ApplicationComponent. It takes no inputs before build().
 */
public interface ComponentBuilder {

    ApplicationComponent build();
}
