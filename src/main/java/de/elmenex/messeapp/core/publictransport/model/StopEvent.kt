/*
 * Ties a journey to actual and scheduled arrival and departure times, each nullable.
 */
package de.elmenex.messeapp.core.publictransport.model

data class StopEvent(
    val id: String,
    val journey: Journey,
    val arrival: Time?,
    val departure: Time?,
    val scheduledArrival: Time?,
    val scheduledDeparture: Time?
)
