package app.magazine;

public interface ArticleBaseListener {

	/**
	 * Callback that receives the ArticleFragmentBase instance that changed.
	 */
	public void onArticleBaseChanged(ArticleFragmentBase holder);
}
