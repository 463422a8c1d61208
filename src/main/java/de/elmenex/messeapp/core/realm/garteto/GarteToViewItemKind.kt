package de.elmenex.messeapp.core.realm.garteto

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue

/**
 * Whether a topic-switcher item belongs to a coming or a past topic.
 */
enum class GarteToViewItemKind {
    FUTURE,
    PAST,

    @JsonEnumDefaultValue
    UNKNOWN
}
