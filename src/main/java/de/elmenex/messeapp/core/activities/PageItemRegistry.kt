package de.elmenex.messeapp.core.activities

import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals

/**
 * Static access to the page manager's registered page items, for the activities.
 */
object PageItemRegistry {

    /** The page shown when a requested page is unknown. */
    fun interface RootPageProvider {
        fun getRootPageItem(): PageItem
    }

    /**
     * The page registered as "startPage", else the options page, which is always registered.
     */
    private val rootPageProvider = RootPageProvider {
        val pageManager = AppGlobals.database.getAppComponent()
        pageManager.findActionByName("startPage")
            ?: pageManager.findActionByName("menu_options")
            ?: throw IllegalStateException("no page items registered")
    }

    /** The registered (or temporary) page item with this id, null if there is none. */
    @JvmStatic
    fun getPageItem(pageId: String?): PageItem? =
        AppGlobals.database.getAppComponent().findActionByName(pageId)

    @JvmStatic
    fun getRootPageProvider(): RootPageProvider = rootPageProvider

    /** Rebuilds all page items from the navigation data. */
    @JvmStatic
    fun registerPageItems() {
        AppGlobals.database.getAppComponent().initPageItems()
    }
}
