/*
 * Declares the injection hook that ArticleInjectedActivity calls with the concrete
 * ArticleViewActivity.
 */
package app.reader;

public interface ArticleViewInjector {

    void inject(ArticleViewActivity activity);

}
