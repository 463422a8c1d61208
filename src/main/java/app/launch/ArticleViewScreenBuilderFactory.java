package app.launch;

import javax.inject.Provider;

/**
 * Each get() creates a new builder. The builder keeps the provider, so each build() gets its own
 * ArticleViewScreen.
 */
public final class ArticleViewScreenBuilderFactory implements Provider<ArticleViewScreenBuilder> {
  private final Provider<ArticleViewScreen> programScreenProvider;

  public ArticleViewScreenBuilderFactory(Provider<ArticleViewScreen> programScreenProvider) {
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
