package app.editprofile

import app.realm2.Item

/**
 * A user question of the profile form as a page shows it: its id and text, the answer options it
 * offers (hidden ones left out), its type, and its selected, enabled and position values.
 */
data class ProfileQuestion(
    val id: String,
    val text: String,
    val items: List<Item>,
    val type: Int,
    val selected: Boolean,
    val enabled: Boolean,
    val position: Int,
)
