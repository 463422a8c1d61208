/*
 * Lists articles from the database, limited either to the given edition ids or, when favoritesOnly
 * is set, to favorite articles. init creates the query data source and the row binder.
 * loadItemsAsync queries with the filter, search fields and orderKey sort, then re-sorts the
 * result and gives the ids to the row binder. An opened article can then page through the same
 * list. calculateBubbleCount may run before init by opening its own data source.
 */
package app.article.list;

import android.view.View;

import androidx.annotation.Nullable;

import app.content.ContentType;
import app.content.RealmUtils;
import app.edition.Article;
import app.edition.ArticleRepository;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.search.BaseQuery;
import app.search.QueryOptions;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.text.StringUtils;

import io.realm.RealmQuery;
import io.realm.Sort;

import io.reactivex.functions.Function;

import sponsor.SponsorBannerProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ArticleListFragment extends ListPageFragment<Article> {

	private boolean favoritesOnly;
	/**
	 * This is null outside the span between init and close, and calculateBubbleCount checks that
	 * to decide whether it must open a temporary source.
	 */
	private BaseQuery<Article, ArticleRepository> dataSource;
	private ArticleRowBinder rowBinder;
	private String[] editionIds;
	
	@Inject
	ArticleListFragment(
			AppComponent host,
			SponsorBannerProvider sponsorBannerProvider
	) {
		super(host, sponsorBannerProvider);
	}

	/**
	 * Returns true when at least one article exists in the given editions, or any article at all
	 * when no edition ids are set. It drives both the empty text and the header.
	 */
	private boolean hasEditionResults()
	{
		final RealmQuery q = AppGlobals.getDatabase().getRealm().where(Article.class);
		if (editionIds != null && editionIds.length > 0) {
			q.in(ListUtils.joinPath(
					"edition",
					"realmId"
			), editionIds);
		}
		return q.findFirst() != null;
	}

	private Set<String> searchFields() {
		final Set<String> searchFields = new HashSet<>();
		searchFields.add("lowerCaseSearchString");
		searchFields.add("title");
		searchFields.add(ListUtils.joinPath("tags", "realmId"));

		return searchFields;
	}

	private Function<RealmQuery<Article>, RealmQuery<Article>> filterFunction()
	{
		return (q) -> applyFilters(q);
	}

	/**
	 * Favorites mode ignores edition ids and narrows the query to favorite realm ids. With no
	 * favorites, it returns null rather than an unfiltered query.
	 */
	private RealmQuery applyFilters(final RealmQuery q) throws Exception
	{
		if (favoritesOnly) {
			String[] favoriteIds = RealmUtils.getFavoriteIdArray(dataSource.getAsyncRealm(), ContentType.ARTICLE);

			if (favoriteIds.length > 0) {
				q.in("realmId", favoriteIds);
			}
			else {
				return null;
			}
		}
		else {
			if (editionIds != null && editionIds.length > 0) {
				q.in(ListUtils.joinPath("edition", "realmId"), editionIds);
			}
		}
		return q;
	}

	private void sortAndDeliver(final ListAdapter2.DataCallback callback, List<Article> list)
	{
		// The list is copied before sorting, so the input list keeps its order. The comparator's
		// favorite-then-id order replaces the query's orderKey order, and the binder receives ids
		// in the order the adapter shows them.
		final List<Article> resultSet = new ArrayList<>(list);
		Collections.sort(resultSet, new ArticleComparator());

		rowBinder.setArticleIds(resultSet);
		callback.onItemsLoaded(resultSet);
	}
	
	@Override
	protected String getPageKey()
	{
		// Only favorites mode reports an analytics page key, filled into the favorite-list
		// template with "article".
		return favoritesOnly ? StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "article") : null;
	}
	
	@Override
	public String getTitle()
	{
		if (!favoritesOnly) {
			return super.getTitle();
		} else {
			// In favorites mode, a count of 3 gives "Title (3)", while zero keeps the plain title.
			long count = calculateBubbleCount();
			if (count > 0) {
				return super.getTitle() + " (" + count + ")";
			}
			return super.getTitle();
		}
	}
	
	@Override
	public int calculateBubbleCount()
	{
		// When closed, for example while only a title is needed, it opens a temporary data source
		// and closes it again after counting.
		boolean withinClosedScope = dataSource == null;
		if (withinClosedScope) {
			init();
		}

		// Counts with no search string but the same search fields and filter as the list uses.
		int count = dataSource.countResults(
				null,
				searchFields(),
				filterFunction()
		);

		if (withinClosedScope) {
			close();
		}

		return count;
	}
	
	@Override
	public String getEmptyTitle()
	{
		// Favorites mode comes first. Otherwise, existing edition articles mean the search matched
		// nothing, and an empty database gives the no-articles text.
		if (favoritesOnly) {
			return AppUtils.resString2(StringIds.emptyFavoriteArticles);
		} else if (this.hasEditionResults()) {
			return AppUtils.resString2(StringIds.emptyArticleSearch);
		} else {
			return AppUtils.resString2(StringIds.noArticles);
		}
	}

	@Override
	public void init()
	{
		dataSource = new BaseQuery<>(Article.class);
		dataSource.initialize(ArticleRepository.builder());
		rowBinder = new ArticleRowBinder(host, dataSource.getOptions());
	}

	@Override
	protected BaseQuery<Article, ArticleRepository> getItemService() {
		return dataSource;
	}

	@Override
	public int getLayoutResource(Class<? extends Article> clazz)
	{
		return rowBinder.getLayoutId();
	}

	@Override
	public void bindItem(View view, Article article)
	{
		rowBinder.bindView(view, article);
	}

	@Override
	public void onItemViewCreated(
			final View view,
			final Article item
	)
	{
		rowBinder.openArticle(view, item);
	}

	@Override
	public void loadItemsAsync(
			final ListAdapter2.DataCallback<Article> callback,
			@Nullable String search
	)
	{
		final String[] sortKeys = new String[] {
			"orderKey"
		};
		final Sort[] sortDirections = new Sort[] {
			Sort.ASCENDING
		};

		final SortDescriptor sort = new SortDescriptor(sortKeys, sortDirections);

		final QueryOptions<Article> options = new QueryOptions<>();
		options.searchString = search;
		options.fields = searchFields();
		options.queryFunction = filterFunction();
		options.sortDescriptor = sort;

		dataSource.queryAsync((list) -> sortAndDeliver(callback, list), options);
	}

	/**
	 * The section key is the upper-cased first character of the code, so "b12" gives "B". An empty
	 * code throws from charAt.
	 */
	private static String firstLetter(final Article article) throws Exception {
		return String.valueOf(article.getCode().charAt(0)).toUpperCase();
	}

	@Override
	public void updateCount(
			final SectionCounter counter
	)
	{
		dataSource.bindSections(counter, (a) -> firstLetter(a));
	}

	void setEditionIds(final String[] editionIds)
	{
		this.editionIds = editionIds;
	}

	void setFavoritesOnly(
			final boolean favoritesOnly
	)
	{
		this.favoritesOnly = favoritesOnly;
	}

	@Override
	public boolean isHeaderEnabled()
	{
		return !favoritesOnly && this.hasEditionResults();
	}

	@Override
	public void close()
	{
		dataSource.close();
		// A later count opens a fresh data source instead of reusing the closed one.
		dataSource = null;
	}
}
