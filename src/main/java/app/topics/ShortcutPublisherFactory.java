/*
 * Supplies ShortcutPublisher instances; get delegates to create, which builds a new one on every
 * call.
 */
package app.topics;

import javax.inject.Provider;

public final class ShortcutPublisherFactory implements Provider {

  @Override
  public ShortcutPublisher get() {
    return create();
  }

  public static ShortcutPublisher create() {
    return new ShortcutPublisher();
  }
}
