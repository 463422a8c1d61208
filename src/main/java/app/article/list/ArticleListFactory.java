/*
 * Fluent builder that collects edition ids and a favorites flag, then hands them to the fragment
 * created by the base builder's build.
 */
package app.article.list;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.list.BaseListBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

public class ArticleListFactory extends BaseListBuilder<ArticleListFactory, ArticleListFragment> {
	private String[] editionIds;
	private boolean favoritesOnly;

	@Override
	@NonNull
	public ArticleListFragment build()
	{
		ArticleListFragment f = super.build();
		// The values are pushed into the fragment only after the base build returns, so
		// withEditions and withFavoritesOnly must be called before build to take effect.
		f.setEditionIds(editionIds);
		f.setFavoritesOnly(favoritesOnly);
		return f;
	}

	public ArticleListFactory withEditions(
			final String... editionIds
	)
	{
		this.editionIds = AppUtils.removeNullsArray(String.class, editionIds);
		return this;
	}

	public ArticleListFactory withFavoritesOnly(
			final boolean favoritesOnly
	)
	{
		this.favoritesOnly = favoritesOnly;
		return this;
	}

	@Inject
	ArticleListFactory(
			Provider<ArticleListFragment> factory
	)
	{
		super(factory);
	}
}
