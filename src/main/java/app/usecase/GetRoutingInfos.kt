/*
 * Synchronously reads all Section records from the current activity's Realm, sorted by
 * orderNumber. It returns an empty list when there is no activity or Realm.
 */
package app.usecase

import app.navigation.ToolbarContext
import app.realm2.Section
import javax.inject.Inject

class GetRoutingInfos @Inject constructor(
    private val contextProvider: ToolbarContext
) {
    fun getRoutingInfos(): List<Section> =
        contextProvider.activity?.realm?.where(Section::class.java)
            ?.sort("orderNumber")
            ?.findAll()
            ?: emptyList()
}
