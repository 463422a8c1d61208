package app.launch;

import javax.inject.Provider;

/**
 * Every get() returns a new ArticleViewScreen, built with no dependencies.
 */
public final class ArticleViewScreenFactory implements Provider<ArticleViewScreen> {
  @Override
  public ArticleViewScreen get() {
    return newInstance();
  }

  public static ArticleViewScreen newInstance() {
    return new ArticleViewScreen();
  }
}
