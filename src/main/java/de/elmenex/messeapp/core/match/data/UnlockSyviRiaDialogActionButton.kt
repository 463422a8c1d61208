package de.elmenex.messeapp.core.match.data

import de.elmenex.messeapp.core.tools.LinkType

/** A button of the ticket-guard error dialog; the link runs when it is pressed. */
data class UnlockSyviRiaDialogActionButton(
    val localizedTitle: String,
    val actionType: LinkType,
    val actionParam: String?,
)
