/*
 * Holds one news item as a mutable bean: text and link fields, a date, and lists of categories,
 * media, links, persons and tags, each starting null.
 */
package de.elmenex.messeapp.core.update.json

import java.util.Date

class NewsItemJson {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var subtitle: String? = null
    var text: String? = null
    var url: String? = null
    var externalUrl: String? = null
    var date: Date? = null
    var logo: String? = null
    var backgroundImageUrl: String? = null
    var exhibitorId: String? = null
    /**
     * Each entry refers to a category by idRef rather than holding the category itself.
     */
    var categoryIds: ArrayList<NewsItemCategoryRefJson>? = null
    var mediaItems: ArrayList<NewsItemMediaJson>? = null
    var links: ArrayList<LinkJson>? = null
    var persons: ArrayList<NewsItemPersonJson>? = null
    var tags: ArrayList<TagJson>? = null
}
