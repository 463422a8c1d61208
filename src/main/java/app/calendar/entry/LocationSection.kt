package app.calendar.entry

import app.sections.SectionBlock
import app.sections.SectionData
import de.elmenex.messeapp.core.business.domain.model.appsync.Location

/**
 * Renders exactly one LocationItem per LocationData. The item holds no state of its own and reports every
 * user action through the LocationData callbacks.
 */
class LocationSection : SectionBlock.BlockRenderer<LocationSection.LocationData>() {
    override fun buildItems(data: LocationData): List<LocationItem> {
        return listOf(LocationItem(data = data))
    }

    /**
     * A null locationName shows a placeholder label. A null location hides the remove button.
     */
    data class LocationData(
        val virtual: Boolean,
        val locationName: String?,
        val location: Location?,
        val onPickLocationButtonClicked: () -> Unit,
        val onVirtualSwitchToggled: (Boolean) -> Unit,
        val onLocationChanged: (Location?) -> Unit
    ) : SectionData
}
