package de.elmenex.messeapp.core.tools

import java.text.DateFormat

/** How long a date or time is written; code is java.text.DateFormat's style, NONE leaves it out. */
enum class DateStyle(val code: Int) {
    NONE(-1),
    SHORT(DateFormat.SHORT),
    LONG(DateFormat.LONG),
}
