/*
 * Callback interface that receives the ArticleFragment instance that changed.
 */
package app.magazine;

public interface ArticleListener {

	public void onArticleChanged(ArticleFragment holder);
}
