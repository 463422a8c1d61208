package de.elmenex.messeapp.core.realm.garteto

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue

/**
 * Display type of a topic-switcher item.
 */
enum class GarteToViewItemType {
    @JsonEnumDefaultValue
    UNKNOWN
}
