package de.elmenex.messeapp.core

/**
 * The brand's optional extension of the core: a custom value that selects the topic configs made
 * for it (configs without a custom value serve when none match).
 */
fun interface CustomValueProvider {
    fun get(): String?
}
