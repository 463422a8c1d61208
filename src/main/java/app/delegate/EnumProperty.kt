package app.delegate

import kotlin.reflect.KProperty

class EnumProperty<R, E: Enum<E>>(initValue: E, private val getter: () -> String?, private val setter: (String) -> Unit) {
    init {
        // Writes the initial name at construction, replacing whatever the setter's store held.
        setter(initValue.name)
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, value: E) {
        setter(value.name)
    }
}
