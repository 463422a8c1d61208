/*
 * Sorts articles so favorites come before non-favorites, and orders articles with the same
 * favorite state by id. It finds each article's session through a repository built from the
 * current activity's realms. When no activity is current, it falls back to plain id order.
 */
package app.article.list;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;

import app.edition.Article;
import app.edition.ArticleRepository;

import java.util.Comparator;

public class ArticleComparator implements Comparator<Article> {
	private boolean sameFavoriteState(app.edition.ArticleRepository repo, Article o1, Article o2)
	{
		app.storage.PersistedSession s1 = repo.findSessionForArticle(o1);
		app.storage.PersistedSession s2 = repo.findSessionForArticle(o2);

		return !s1.isFavorite() && !s2.isFavorite() || s1.isFavorite() && s2.isFavorite();
	}

	@Override
	public int compare(
			final Article o1, Article o2)
	{
		if (o1 == o2) {
			return 0;
		}

		BaseActivity2 baseActivity = AppGlobals.getDatabase().getNavigation().currentActivity();
		if (baseActivity == null) {
			return o1.getId().compareTo(o2.getId());
		}

		ArticleRepository repo = ArticleRepository.builder()
			.setRealm(baseActivity.getRealm())
			.setAsyncRealm(baseActivity.getUcRealm())
			.build();

		// This branch is taken when both articles are favorites or neither is.
		if (sameFavoriteState(repo, o1, o2)) {
			return o1.getId().compareTo(o2.getId());
		}
		else {
			// This is reached only when exactly one article is a favorite, so a favorite o1
			// returns -1 and sorts first, and a favorite o2 gives 1.
			return repo.findSessionForArticle(o1).isFavorite() ? -1 : 1;
		}
	}
}
