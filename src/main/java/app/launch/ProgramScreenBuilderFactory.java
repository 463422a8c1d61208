package app.launch;

import javax.inject.Provider;

/**
 * Each get() creates a new builder. The builder keeps the provider, so each build() gets its own
 * ArticleViewScreen.
 */
public final class ProgramScreenBuilderFactory implements Provider<ArticleViewScreenBuilder> {
  private final Provider<ArticleViewScreen> programScreenProvider;

  public ProgramScreenBuilderFactory(Provider<ArticleViewScreen> programScreenProvider) {
    this.programScreenProvider = programScreenProvider;
  }

  @Override
  public ArticleViewScreenBuilder get() {
    return newInstance(programScreenProvider);
  }

  public static ArticleViewScreenBuilder newInstance(Provider<ArticleViewScreen> programScreenProvider) {
    return new ArticleViewScreenBuilder(programScreenProvider);
  }
}
