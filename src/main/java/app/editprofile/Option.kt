package app.editprofile

/** A choice of a profile page (an interest): its id and the text shown. */
data class Option(val id: String, val label: String)
