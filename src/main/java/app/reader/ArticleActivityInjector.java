/*
 * Declares the injection hook that ArticleHiltActivity calls with itself cast to ArticleActivity.
 */
package app.reader;

public interface ArticleActivityInjector {

    void inject(ArticleActivity activity);

}
