package de.elmenex.messeapp.core.match.data

/** The outcome of a ticket-guard unlock: the unlocked tickets, or the error to show. */
sealed class UnlockSyviRiaResponse {

    data class Success(val unlockedTickets: List<UnlockedTicket>) : UnlockSyviRiaResponse()

    data class Error(
        val localizedTitle: String,
        val localizedText: String,
        val extraDialogButtons: List<UnlockSyviRiaDialogActionButton>? = null,
    ) : UnlockSyviRiaResponse()
}
