/*
 * Provider that makes a new StringListBuilder on each get, handing it the fragment provider itself
 * rather than a fragment.
 */
package app.list.query;

import javax.inject.Provider;

public final class StringListBuilderFactory implements Provider<StringListBuilder> {
  private final Provider<StringExhibitorList> instanceProvider;

  public StringListBuilderFactory(Provider<StringExhibitorList> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public StringListBuilder get() {
    return newInstance(instanceProvider);
  }

  public static StringListBuilder newInstance(Provider<StringExhibitorList> instanceProvider) {
    return new StringListBuilder(instanceProvider);
  }
}
