/*
 * Property delegate that keeps an enum as its constant name in string storage, and falls back to
 * the initial constant when the stored name is missing or unknown.
 */
package app.delegate

import kotlin.reflect.KProperty

class EnumProperty<R, E: Enum<E>>(initValue: E, private val getter: () -> String?, private val setter: (String) -> Unit) {
    private val defaultValue: E = initValue

    @Suppress("UNCHECKED_CAST")
    private val constants: Array<E> = initValue.javaClass.let { if (it.isEnum) it else it.superclass }.enumConstants as Array<E>
    init {
        // Building the delegate writes the initial name at once, replacing any value already
        // stored.
        setter(initValue.name)
    }

    operator fun getValue(thisRef: R, property: KProperty<*>): E {
        val name = getter()
        return constants.firstOrNull { it.name == name } ?: defaultValue
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, value: E) {
        setter(value.name)
    }
}
