/*
 * Property delegate that keeps a date as text: reads parse the getter's string with the given
 * format, and writes format the date and pass it to the setter.
 */
package app.delegate

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.reflect.KProperty

class DateProperty<R>(
    private val dateFormat: SimpleDateFormat,
    private val getter: () -> String?,
    private val setter: (String) -> Unit
) {

    operator fun getValue(thisRef: R, property: KProperty<*>): Date? {
        return getter()?.let { dateFormat.parse(it) }
    }

    /**
     * Assigning null never calls the setter, so the stored string keeps its previous value.
     */
    operator fun setValue(thisRef: R, property: KProperty<*>, value: Date?) = value?.let {
        setter(dateFormat.format(it))
    }
}
