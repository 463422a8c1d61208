package app.magazine;

public interface ArticleBaseListener {

	/**
	 * Callback that receives the GeneratedArticleFragment instance that changed.
	 */
	public void onArticleBaseChanged(GeneratedArticleFragment holder);
}
