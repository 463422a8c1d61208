package app.list

import app.category.sections.AppointmentItem

/**
 * Suspending loader that hands back a list of AppointmentItem.
 */
interface ListItemsProvider {
    suspend fun loadItems(): List<AppointmentItem>
}
