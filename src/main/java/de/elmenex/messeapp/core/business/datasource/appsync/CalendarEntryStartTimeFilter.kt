package de.elmenex.messeapp.core.business.datasource.appsync

/**
 * Which calendar entries a participation query returns by their start: before now, from now on,
 * or all.
 */
enum class CalendarEntryStartTimeFilter {
    PAST,
    FUTURE,
    ALL,
}
