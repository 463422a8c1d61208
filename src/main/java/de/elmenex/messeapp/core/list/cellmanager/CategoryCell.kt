/*
 * Binds a Category to one of two row layouts and turns taps on the row into navigation or a
 * favourite change. The layout is chosen by isListLayout, from forceList and the listCategoryType
 * entry in the settings; bindView then fills the title, an optional "in category" subtitle and, in
 * the list layout, the icon, badges and favourite button. The public fields must be set before
 * binding, and persistenceHelper and listCategoryType are lateinit, so reading them unset throws.
 * onItemClick opens either a nested category page or, through openItemPage, a list page for the
 * category's entity type.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.category2.Category
import app.category2.CategoryRepository
import app.category2.EntityType2
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.IntRes
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.BadgesLayout
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.show
import favorites.FavoriteChange
import io.realm.Realm
import app.pages.AppComponent
import java.util.Date

class CategoryCell(private val pageManager: AppComponent) : CellManager<Category> {

    /**
     * When true, the list layout is used whatever the settings say.
     */
    var forceList: Boolean = false
    /**
     * Ids of expanded categories; an empty set hides the subtitle in both layouts.
     */
    var expandedIds: Set<String> = setOf()
    lateinit var persistenceHelper: CategoryRepository
    var readOnly: Boolean = false
    lateinit var listCategoryType: EntityType2
    /**
     * The first element is the hall id array passed on to opened pages; the second is the id set
     * used to filter the badge count, where null counts every binding.
     */
    var hallFilter: Pair<Array<String>, Set<String>>? = null
    /**
     * A tap on this category opens its item list even if it has subcategories.
     */
    var selectedCategoryId: String? = null

    /**
     * Read on each access, so a change to forceList or the settings changes the layout for later
     * cells.
     */
    override val layoutResId: Int
        get() = if (isListLayout()) LayoutIds.categoryCellList else LayoutIds.categoryCellCompact

    override fun bindView(view: View, item: Category) {
        if (isListLayout()) {
            bindDetailed(view, item)
        } else {
            bindCompact(view, item)
        }
    }

    /**
     * Handles a click inside the cell of the given category: the favourite icon records a
     * favourite change, otherwise the subcategories or the matching item list are opened.
     *
     * @param item the clicked category
     */
    override fun onItemClick(view: View, item: Category) {
        if(view.id == ViewIds.favoriteButton) {
            // Records a change stamped with the current time and the favourite flag as it is now;
            // the flag itself is not flipped here. A sync is scheduled right after the
            // transaction.
            persistenceHelper.cacheRealm.executeTransaction { realm -> recordVisit(item, realm) }
            AppGlobals.database.getFavoriteSync().scheduleSyncNow()
        } else if (item.categoryId != selectedCategoryId && item.hasSubcategories()) {
            // Without a hall filter, an empty array is passed, so withHallIds gets no arguments.
            val hallIds = hallFilter?.first ?: emptyArray()
            pageManager.categoriesListPageItemBuilder
                .withTitle(item.title)
                .entityType(item.typeValue)
                .rootCategory(item.categoryId)
                .showAll(true)
                .withHallIds(*hallIds)
                .build().displayPage()
        } else {
            openItemPage(item)
        }
    }

    private fun bindDetailed(view: View, category: Category) {
        view.findViewById<TextView>(ViewIds.categoryTitle).text =
            AppUtils.joinStringsVarargs(" ", category.alias, category.title)

        val subtitleView: TextView = view.findViewById(ViewIds.categorySubtitle)
        if (expandedIds.isEmpty()) {
            subtitleView.hide()
        } else {
            var matchingTopLevelParent: Category? = null
            var currentCat: Category? = category

            // Walks up from the category until it reaches an id in expandedIds.
            // matchingTopLevelParent ends as the child of that expanded ancestor on the path, and
            // currentCat ends null if no ancestor is expanded. Example with A (expanded) > B > C,
            // binding C: C is not expanded, so parent = C and current = B; then parent = B and
            // current = A; A stops the walk.
            while (currentCat != null && !expandedIds.contains(currentCat.categoryId)) {
                matchingTopLevelParent = currentCat
                currentCat = currentCat.parentCategory
            }
            // In a non-hierarchical setup, the subtitle names the expanded ancestor itself
            // instead: A in the example, not B.
            if(!AppGlobals.database.settings.isHierarchical) {
                matchingTopLevelParent = currentCat
            }

            // The subtitle shows only when an expanded ancestor exists and the named category
            // differs from the bound one. Binding B in the hierarchical case gives parent = B, so
            // it is hidden. Binding A gives parent = null, so it is hidden.
            if (matchingTopLevelParent != null && currentCat != null &&
                matchingTopLevelParent.categoryId != category.categoryId) {

                subtitleView.show()
                val inCategoryFormat = AppUtils.resString2(R.string.ex_detail_inCategory)
                subtitleView.text = String.format(inCategoryFormat, matchingTopLevelParent.title)
            } else {
                subtitleView.hide()
            }
        }

        view.findViewById<ImageView>(ViewIds.categoryIcon)
            .loadImage(category.iconImage?.caption, ResourceIdsMain.categoryIconPlaceholder)

        bindBadges(view, category)
        bindExpandIcon(view, category)
    }

    private fun bindBadges(view: View, category: Category) {
        val badges: BadgesLayout = view.findViewById(ViewIds.categoryBadges)
        badges.removeAllViews()
        val color = AppUtils.resColor(ColorIds.badgeIcon)
        // The favourite badge appears only in read-only mode, when the favourite button is hidden.
        if(readOnly && persistenceHelper.lookup(category).isFavorite) {
            badges.addIconBadge(ResourceIdsMain.favoriteBadge, color, color)
        }
        // Counts the distinct entity ids bound to the category and all its descendants.
        val count = countItems(category, hallFilter?.second)
        val type = category.typeValue
        val icon = getCategoryIconRes(type)
        // Only exhibitor, product and news categories get a count badge; other types return 0 and
        // are skipped.
        if(icon != 0) {
            val textColor = AppUtils.resColor(ColorIds.badgeText)
            badges.addTextBadge(
                AppUtils.resQuantityString(icon, count),
                textColor, textColor, 0
            )
        }

        // Hides the badge row when neither badge was added, so it takes no space.
        if (badges.childCount == 0) {
            badges.visibility = View.GONE
        } else {
            badges.visibility = View.VISIBLE
        }
    }

    private fun getCategoryIconRes(type: EntityType2): Int {
        return when (type) {
            EntityType2.EXHIBITOR -> IntRes.exhibitorCount
            EntityType2.PRODUCT -> IntRes.productCount
            EntityType2.NEWS -> IntRes.newsCount
            else -> 0
        }
    }

    private fun bindExpandIcon(view: View, category: Category) {
        // Despite the method name, this sets the favourite button: hidden by the setting or in
        // read-only mode, otherwise showing the active or inactive image.
        if (AppGlobals.database.settings.hidesExpandIcons || readOnly) {
            view.findViewById<View>(ViewIds.favoriteButton).visibility = View.GONE
        } else {
            val expandDrawable: Int = if (persistenceHelper.lookup(category).isFavorite) {
                ResourceIdsMain.favoriteActive
            } else {
                ResourceIdsMain.favoriteInactive
            }
            view.findViewById<ImageView>(ViewIds.favoriteButton).setImageResource(expandDrawable)
        }
    }

    private fun recordVisit(category: Category, realm: Realm) {
        val persistence = persistenceHelper.lookup(category)
        persistence.setFavoriteChange(FavoriteChange(Date().time, persistence.isFavorite))
    }

    private fun isListLayout(): Boolean {
        // Also used by layoutResId, so the chosen layout and the binding method always agree.
        return forceList || AppGlobals.database.settings.listLayoutTypes.contains(listCategoryType)
    }

    private fun bindCompact(view: View, category: Category) {
        view.findViewById<TextView>(ViewIds.compactTitle).text =
            AppUtils.joinStringsVarargs(" ", category.alias, category.title)

        // Returns early so the ancestor walk is skipped; the title is already set.
        if (expandedIds.isEmpty()) {
            view.findViewById<TextView>(ViewIds.categorySubtitle).hide()
            return
        }

        var matchingTopLevelParent: Category? = null
        var currentCat: Category? = category
        // Same ancestor walk as in bindDetailed.
        while (currentCat != null && !expandedIds.contains(currentCat.categoryId)) {
            matchingTopLevelParent = currentCat
            currentCat = currentCat.parentCategory
        }
        if(!AppGlobals.database.settings.isHierarchical) {
            matchingTopLevelParent = currentCat
        }

        if (matchingTopLevelParent != null && currentCat != null &&
            matchingTopLevelParent.categoryId != category.categoryId) {

            val subtitleCell = view.findViewById<TextView>(ViewIds.categorySubtitle)
            subtitleCell.visibility = View.VISIBLE
            subtitleCell.text =
                String.format(AppUtils.resString2(R.string.ex_detail_inCategory), matchingTopLevelParent.title)
        } else {
            view.findViewById<TextView>(ViewIds.categorySubtitle).hide()
        }
    }

    // Collects the ids of all bindings of the category and its children, restricted to the halls if given
    private fun collectIds(category: Category, set: MutableSet<String>, halls: Set<String>?): Int {
        for (binding in category.categoryBindings) {
            // A null hall set makes the comparison null != false, which is true, so every binding
            // is added. With a set, only entity ids it contains are added.
            if (halls?.contains(binding.entityId) != false) {
                set.add(binding.entityId)
            }
        }
        // Recursion shares one set, so an id bound in several subcategories is counted once.
        for (child in category.children) {
            collectIds(child, set, halls)
        }
        // The size of the shared set, which includes ids added before this call; countItems starts
        // with an empty set so the result covers only this subtree.
        return set.size
    }

    private fun countItems(category: Category, halls: Set<String>?): Int {
        val set = HashSet<String>()
        return collectIds(category, set, halls)
    }

    private fun openItemPage(item: Category) {
        val hallIds = hallFilter?.first ?: emptyArray()
        // Each supported type opens its own list page filtered by this category. Only exhibitor
        // pages also get the hall ids, and any other type does nothing.
        when (item.typeValue) {
            EntityType2.EXHIBITOR -> {
                pageManager.exhibitorsListPageItemBuilder.withTitle(item.title).withCategoryIds(item.categoryId)
                    .withHallIds(*hallIds).build()
                    .displayPage()
            }
            EntityType2.STAND_BINDING -> {
                pageManager.standBindingsListPageItemBuilder.withTitle(item.title).withCategoryIds(item.categoryId).build()
                    .displayPage()
            }
            EntityType2.EVENT -> {
                pageManager.eventsListPageItemBuilder.withTitle(item.title).setCategoryIds(item.categoryId).build()
                    .displayPage()
            }
            EntityType2.EVENTDATE -> {
                pageManager.eventDatesListPageItemBuilder.withTitle(item.title).withCategoryIds(item.categoryId).build()
                    .displayPage()
            }
            EntityType2.PRODUCT -> {
                pageManager.productsListPageItemBuilder.withTitle(item.title).withCategoryIds(item.categoryId).build()
                    .displayPage()
            }
            EntityType2.TRADEMARK -> {
                pageManager.trademarksListPageItemBuilder.withTitle(item.title).withCategories(item.categoryId).build()
                    .displayPage()
            }
            EntityType2.NEWS -> {
                pageManager.newsItemsListPageItemBuilder.withTitle(item.title).setCategoryIds(item.categoryId).build()
                    .displayPage()
            }
            EntityType2.CUSTOM_ENTITY -> {
                pageManager.customEntitiesListPageItemBuilder.withTitle(item.title).withCategoryIds(item.categoryId).build().
                displayPage()
            }
            else -> {}
        }
    }
}
