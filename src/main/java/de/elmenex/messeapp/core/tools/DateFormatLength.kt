package de.elmenex.messeapp.core.tools

/** How long a date or time is written in the app's lists; NONE leaves it out. */
enum class DateFormatLength { NONE, LONG }
