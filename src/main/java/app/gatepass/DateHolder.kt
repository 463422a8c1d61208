/*
 * Wraps one optional date that is fixed at construction and defaults to null.
 */
package app.gatepass

import java.util.Date

class DateHolder(date: Date? = null) {
    val date: Date? = date
}
