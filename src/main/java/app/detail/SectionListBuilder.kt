/*
 * Collects exhibitor detail values through chained setters and copies them onto an
 * ExhibitorDetailPresenter in build. Every list setter turns null into an empty list, so the list
 * fields never hold null. The name and group name stay null unless they are set.
 */
package app.detail

import app.data.realm.Link
import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class SectionListBuilder @Inject constructor(pageItemProvider: Provider<ExhibitorDetailPresenter>) : PageItemBuilder<SectionListBuilder, ExhibitorDetailPresenter>(
    pageItemProvider
) {

    private var name: String? = null
    private var groupName: String? = null
    private var locationText: String? = null
    private var titles: List<String> = listOf()
    private var ids: List<String> = listOf()
    private var categories: List<String> = listOf()
    private var items: List<Link> = listOf()


    /**
     * Stored as locationText and written to the page's location in build(), not its subtitle.
     */
    fun setSubtitle(subtitle: String?) = apply {
        locationText = subtitle
    }

    fun setCategories(categories: List<String>?) = apply {
        this.categories = categories ?: listOf()
    }
    fun setIds(ids: List<String>?) = apply {
        this.ids = ids ?: listOf()
    }
    fun setItems(links: List<Link>?) = apply {
        this.items = links ?: listOf()
    }

    fun setTitles(titles: List<String>?) = apply {
        this.titles = titles ?: listOf()
    }

    fun setName(name: String) = apply {
        this.name = name
    }

    /**
     * Several values land under different names: titles go to exhibitorIds, ids to eventIds,
     * categories to poiIds, and groupName becomes the subtitle. No field is required, so build
     * never throws here for unset values.
     */
    override fun build() = super.build().apply {
        title = name
        subtitle = groupName
        location = locationText
        exhibitorIds = titles
        eventIds = ids
        poiIds = categories
        links = items
    }

    fun setGroupName(groupName: String) = apply {
        this.groupName = groupName
    }
}
