package de.elmenex.messeapp.core.update.json

/**
 * Routing defaults: the navigation ids of the default entry and exit.
 */
class ConfigJson {
    var defaultEntry: String? = null
    var defaultExit: String? = null
}
