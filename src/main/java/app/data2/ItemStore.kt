package app.data2

import app.notify.LocalNotificationConfig

/**
 * Stores the local notification configs: saveIds deletes those with the given ids, saveItems
 * inserts or updates.
 */
interface ItemStore {

    suspend fun saveIds(ids: List<String>)

    suspend fun saveItems(items: List<LocalNotificationConfig>)
}
