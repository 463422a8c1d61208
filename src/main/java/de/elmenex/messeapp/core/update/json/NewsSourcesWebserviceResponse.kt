/*
 * Wraps the list of news sources; the list starts empty.
 */
package de.elmenex.messeapp.core.update.json

class NewsSourcesWebserviceResponse {
    var newsSources: ArrayList<NewsSourceJson> = ArrayList()
}
