/*
 * Static factory that constructs an ArticleListFactory from the given fragment provider.
 */
package app.article.list;

import javax.inject.Provider;

public final class ArticleListFactoryProvider {
  public static ArticleListFactory newInstance(
      Provider<ArticleListFragment> factoryProvider) {
    return new ArticleListFactory(factoryProvider);
  }
}
