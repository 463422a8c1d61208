/*
 * Carries paging state: whether another page exists, its number and an update string.
 */
package app.model

data class NotificationPaginationData(
    val hasNext: Boolean,
    val updatedAt: String,
    val nextPage: Int
)
