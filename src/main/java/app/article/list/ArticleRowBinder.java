/*
 * Binds one article row and opens an article on tap. bindView fills in the title and region,
 * colors the bar from the article's kind, bolds unread rows and shows the star for favorites,
 * reading read and favorite state from the article's session. setArticleIds stores the current
 * list's ids, so openArticle can pass them with the selected id to the article page.
 */
package app.article.list;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.edition.Article;
import app.edition.ArticleRepository;
import app.pages.AppComponent;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import app.text.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArticleRowBinder {
	private ArticleRepository repository;
	/**
	 * These are the ids in displayed order, set by setArticleIds. The field is null until then and
	 * is passed as-is to the article page.
	 */
	private String[] articleIds;
	private AppComponent pageManager;
	
	public ArticleRowBinder(
			final AppComponent pageManager,
			final ArticleRepository repository
	)
	{
		this.pageManager = pageManager;
		this.repository = repository;
	}
	
	public void bindView(
			final View view,
			final Article a
	)
	{
		final TextView title = (TextView)view.findViewById(ViewIds.title);
		final TextView region = (TextView)view.findViewById(ViewIds.region);
		final View star = view.findViewById(ViewIds.favoriteIcon);
		final View color = view.findViewById(ViewIds.colorBar);
		
		title.setText(a.getTitle());
		region.setText(a.getRegion());
		
		if (!StringUtils.isEmpty(a.getKind())) {
			// The kind string is parsed as a color such as "#FF0000". A string Color.parseColor
			// cannot read throws IllegalArgumentException.
			color.setBackgroundColor(Color.parseColor(a.getKind()));
		} else {
			color.setBackgroundColor(Color.TRANSPARENT);
		}

		// One session lookup feeds both the read styling and the favorite star.
		final PersistedSession s = repository.findSessionForArticle(a);
		if (s.isRead()) {
			title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			region.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		} else {
			title.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			region.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		}
		
		if (s.isFavorite()) {
			star.setVisibility(View.VISIBLE);
		} else {
			star.setVisibility(View.GONE);
		}
	}

	public void openArticle(View v, Article article)
	{
		AnalyticsTracker.getInstance().trackAction(
			AnalyticsTracker.TrackingAction.NAVIGATE, 
			"openArticle",
			article.getId2()
		);

		pageManager.getArticleActivityPageItemBuilder()
			.withSelectedArticleId(article.getId2())
			.withIds(articleIds)
			.build()
			.displayPageDefault();
	}

	public void setArticleIds(List<Article> articles)
	{
		// Maps each article to getId2 through a blocking Rx list, then copies the result into a
		// String array of the same size. Three articles give three ids in list order.
		articleIds = (String[]) new ArrayList<>((Collection) Observable.fromIterable(articles).map((Article param) -> articleId(param)).toList().blockingGet()).toArray(new String[articles.size()]);
	}

	private static String articleId(Article article) throws Exception
	{
		return article.getId2();
	}

	public int getLayoutId()
	{
		return LayoutIds.articleListItem;
	}
}
