/*
 * Provider that creates a fresh EditionScreenBuilder on each get(), wiring in the EditionScreen
 * provider that the builder's build() calls for every new screen.
 */
package app.launch;

import javax.inject.Provider;

public final class EditionScreenBuilderFactory implements Provider<EditionScreenBuilder> {
  private final Provider<EditionScreen> provider;

  public EditionScreenBuilderFactory(Provider<EditionScreen> provider) {
    this.provider = provider;
  }

  @Override
  public EditionScreenBuilder get() {
    return newInstance(provider);
  }

  public static EditionScreenBuilder newInstance(Provider<EditionScreen> provider) {
    return new EditionScreenBuilder(provider);
  }
}
