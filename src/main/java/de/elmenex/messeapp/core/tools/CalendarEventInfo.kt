/*
 * Pairs an event title with the exhibitor items bound to its stands.
 */
package de.elmenex.messeapp.core.tools

import app.model2.ExhibitorItem

data class CalendarEventInfo(
    val title: String,
    val standBindings: List<ExhibitorItem>
)
