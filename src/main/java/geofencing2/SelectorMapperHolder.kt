/*
 * Holds an injected LocalSelector and exposes no members of its own.
 */
package geofencing2

import javax.inject.Inject

class SelectorMapperHolder @Inject constructor(
    private val localSelectorToSelectorMapper: LocalSelector
) {

}
