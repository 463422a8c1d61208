/*
 * Builds the favorites screen as a tabbed pager: loadPageItems opens the current Realm and adds
 * one favorites-filtered list builder for each content type that has any stored record, in a fixed
 * order, each with its own title. The base pager class turns the returned builders into tabs and
 * starts on the first one. A toolbar menu item asks the favorites sync to run at once.
 */
package de.elmenex.messeapp.core.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import app.exhibitor.ExhibitorEntity
import app.joboffer2.JobOffer
import app.list.ListFilterType
import matchdata.MatchEntity
import app.realm.model.RealmContent
import news.NewsItem
import org.androidannotations.annotations.EFragment
import app.pages.PageItemBuilder
import app.persons.Person
import data.product.ProductRealm
import app.trademark.Trademark

@EFragment(resName = "tabbed_viewpager")
open class FavoritesFragment : HiltPagerFragmentBase() {
    /**
     * Index 0 opens the first tab present, whichever type that turns out to be.
     */
    override val currentPosition: Int = 0
    override val isSearchEnabled: Boolean = true
    override fun getTabsKey(): String = "favorites"
    override val viewPagerResId = R.id.view_pager
    override val tabLayoutResId = R.id.tab_layout

    override suspend fun loadPageItems(): List<PageItemBuilder<*, *>> {
        // Without an open Realm no types can be checked, so the pager gets an empty list.
        val realm = AppGlobals.database.currentRealm ?: return emptyList()
        val result = mutableListOf<PageItemBuilder<*, *>>()

        // a tab is only added if there is at least one entry of its type
        with(realm) {
            // Tabs appear in the order of these checks, so with only news and persons stored the
            // result holds two builders, news then persons. findFirst only tests for any record of
            // the class, whether favorite or not.
            if (where(MatchEntity::class.java).findFirst() != null)
                result.add(pageManager.standBindingsListPageItemBuilder.withListType(ListFilterType.FAVORITES).withTitleRes(R.string.fav_exhibitors))

            if (where(RealmContent::class.java).findFirst() != null)
                result.add(pageManager.eventDatesListPageItemBuilder.withFavoritesOnly().withTitleRes(R.string.fav_dates))

            if (where(NewsItem::class.java).findFirst() != null)
                result.add(pageManager.newsItemsListPageItemBuilder.favoritesOnly().withTitleRes(R.string.fav_news))

            if (where(Person::class.java).findFirst() != null)
                result.add(pageManager.personsListPageItemBuilder.favoritesOnly().withTitleRes(R.string.fav_persons))

            if (where(ProductRealm::class.java).findFirst() != null)
                result.add(pageManager.productsListPageItemBuilder.withFavoritesOnly().withTitleRes(R.string.fav_products))

            if (where(Trademark::class.java).findFirst() != null)
                result.add(pageManager.trademarksListPageItemBuilder.favoritesOnly().withTitleRes(R.string.fav_trademarks))

            if (where(JobOffer::class.java).findFirst() != null)
                result.add(pageManager.jobOffersListPageItemBuilder.withFavoritesOnly().withTitleRes(R.string.fav_joboffers))

            if (where(ExhibitorEntity::class.java).findFirst() != null)
                result.add(pageManager.promotionsListPageItemBuilder.favoritesOnly().withTitleRes(R.string.fav_promotions))

        }

        return result
    }

    override fun getToolbarTitle(): CharSequence {
        // Uses the title the base class supplies and falls back to the favorites string resource
        // only when that is null.
        return super.getToolbarTitle() ?: AppUtils.resString2(R.string.tab_favorites)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The favorites menu is inflated after the base menu, so its items are added to those the
        // base class creates.
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.favorites, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favorites) {
            // Consumes the click after scheduling the sync, while every other item goes to the
            // base class.
            AppGlobals.database.getFavoriteSync().scheduleSyncNow()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
