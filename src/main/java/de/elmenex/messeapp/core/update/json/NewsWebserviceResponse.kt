/*
 * Wraps the list of news items; the list starts empty.
 */
package de.elmenex.messeapp.core.update.json

class NewsWebserviceResponse {
    var newsItems: ArrayList<NewsItemJson> = ArrayList()
}
