package di.builders;

import dagger.hilt.components.SingletonComponent;

/**
 * Builds the SingletonComponent. It takes no inputs before build().
 */
public interface ComponentBuilder {

    SingletonComponent build();
}
