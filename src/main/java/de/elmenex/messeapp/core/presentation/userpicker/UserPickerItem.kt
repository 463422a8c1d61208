package de.elmenex.messeapp.core.presentation.userpicker

import de.elmenex.messeapp.core.tools.PersonListItem

/** An entry of the user picker's list: the person shown and whether it is among the picked users. */
data class UserPickerItem(val person: PersonListItem, val isSelected: Boolean)
