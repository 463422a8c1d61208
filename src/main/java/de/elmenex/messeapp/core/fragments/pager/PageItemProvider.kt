package de.elmenex.messeapp.core.fragments.pager

import app.pages.PageItem

/**
 * Supplies the pages of a pager: how many there are, each page item and its fragment tag.
 */
interface PageItemProvider {
    fun getPageCount(): Int

    fun getPageItemAt(position: Int): PageItem

    fun getPageTag(position: Int): String?
}
