package de.elmenex.messeapp.core.presentation.itempicker

import app.itempicker.LocaleType

/** What the item picker offers: languages (several may be picked) or a country code (one). */
sealed class ItemPickerInput(
    val itemType: LocaleType,
    val multiSelect: Boolean,
    val selectedItemIds: List<String>,
) {
    class Languages(selected: List<String>?) : ItemPickerInput(LocaleType.LANGUAGE, true, selected.orEmpty())

    class CountryCodes(selected: List<String?>) : ItemPickerInput(LocaleType.COUNTRY, false, selected.filterNotNull())
}
