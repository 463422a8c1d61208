package de.elmenex.imm

import androidx.annotation.DrawableRes
import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals

/**
 * Builds the dashboard's start page: the page manager's start page item (the blocks of the
 * settings' startPageSections) under the given page id, title and icon.
 */
object PageItemFactory {

    @JvmStatic
    fun newBuilder(): Builder = Builder()

    class Builder {
        private var pageId: String? = null
        private var title: String? = null
        @DrawableRes
        private var iconRes: Int = -1

        fun withPageId(pageId: String?): Builder = apply { this.pageId = pageId }

        fun withTitle(title: String?): Builder = apply { this.title = title }

        fun withIcon(@DrawableRes iconRes: Int): Builder = apply { this.iconRes = iconRes }

        fun build(): PageItem {
            val pageItem = AppGlobals.database.getAppComponent().startPageItemBuilder
                .withPageId(pageId)
                .withTitle(title)
                .build()
            // Handed to the fragment with the page arguments, beside the page title.
            pageItem.arguments.putInt("pi_pageIcon", iconRes)
            return pageItem
        }
    }
}
