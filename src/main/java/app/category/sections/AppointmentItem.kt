/*
 * Holds one appointment's display data, start and end times, styling and optional click callback,
 * with equality and hashing based on the private id alone.
 */
package app.category.sections

import android.view.View
import java.util.Date
import app.category2.TypedItem

class AppointmentItem(
    private val id: String,
    val title: String,
    val subtitle: String?,
    val start: Date,
    val end: Date?,
    val color: Int,
    val icon: Int,
    val tags: List<TypedItem>?,
    val clickAction: ((View, AppointmentItem) -> Unit)?
) {

    // Items are equal when they share the same id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance with the same id is never
        // equal.
        if (javaClass != other?.javaClass) return false

        other as AppointmentItem

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()
}
