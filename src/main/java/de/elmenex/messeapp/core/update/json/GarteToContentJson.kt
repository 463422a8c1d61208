package de.elmenex.messeapp.core.update.json

import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemKind
import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemType

class GarteToContentJson {
    var type: GarteToViewItemType? = null
    var kind: GarteToViewItemKind? = null
    var topic: String? = null
    /** File ids (see GarteToFilesJson). */
    var icon: String? = null
    var image: String? = null
    /** Texts by language code, with "default" as the fallback. */
    var localized: Map<String, GarteToLocalizedJson?>? = null
}
