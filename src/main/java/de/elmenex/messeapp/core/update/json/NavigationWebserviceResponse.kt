package de.elmenex.messeapp.core.update.json

/**
 * The navigation of the current topic: its menu items and the versioned files they show.
 */
class NavigationWebserviceResponse {
    var content: NavigationContentJson = NavigationContentJson()
}
