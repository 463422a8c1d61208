/*
 * Binds one public transport departure (StopEvent) into a cell. The cell shows the direction, the
 * departure time, a relative minutes label for departures within the next hour, and the transport
 * type as an icon or as text. Clicking a cell does nothing.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.scroll.ViewportHolder
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.publictransport.model.StopEvent
import de.elmenex.messeapp.core.tools.resString
import app.extensions.minutesBetween
import java.text.DateFormat
import java.util.Date

class PublicTransportCellManager : CellManager<StopEvent> {

    override val layoutResId: Int = LayoutIds.cell_public_transport

    private val cellConfig = ViewportHolder.getDefault()

    /**
     * Short time style in the default locale, for example 14:05 or 2:05 PM.
     */
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    private val imageLoader = AppGlobals.database.getIconProvider()

    @SuppressLint("SetTextI18n")
    override fun bindView(view: View, item: StopEvent) {
        // LocationName
        view.findViewById<TextView>(ViewIds.pt_location)?.also { location ->
            location.text = item.journey.direction
        }

        // Time
        val dep = item.departure?.dateTime ?: item.scheduledDeparture?.dateTime

        // The real-time departure is preferred over the scheduled one. The minutes text depends on
        // dep alone, even when pt_time is missing. A minutesBetween value from 1 to 60 yields the
        // formatted pt_departure_minutes string, so 12 formats that string with 12. A value of 0,
        // a negative value, a value over 60 or no departure at all gives null.
        val time: String? = view.findViewById<TextView>(ViewIds.pt_time)?.also { t ->
            t.text = dep?.let { timeFormat.format(it) } ?: ""
        }.let {
            if (dep != null) {
                Date().minutesBetween(dep).takeIf { diff -> diff > 0 && diff <= 60 }?.let { diff ->
                    String.format(resString(StringIds.pt_departure_minutes), diff)
                }
            } else {
                null
            }
        }

        // A null minutes text makes the view GONE, not merely empty.
        view.findViewById<TextView>(ViewIds.pt_minutes)?.also { t ->
            if (time != null) {
                t.visibility = View.VISIBLE
                t.text = time
            } else {
                t.visibility = View.GONE
            }
        }

        // Product info
        val pt = item.journey.transportType ?: item.journey.line.transportType
        // The journey's own transport type wins over the line's. Without an iconName no drawable
        // is loaded: the icon view is then hidden and the type name is added to the line label.
        val icon = pt.iconName?.let { imageLoader.loadDrawable(it) }
        view.findViewById<ImageView>(ViewIds.transport_type_icon)?.also { iconView ->
            iconView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            if (icon != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(icon)
            } else {
                iconView.visibility = View.GONE
            }
        }

        view.findViewById<TextView>(ViewIds.transport_type_name).also { t ->
            val name = if (icon == null) {
                // Use the typename only if no icon is provided
                "${pt.typeName} ${item.journey.line.name}"
            } else {
                item.journey.line.name
            }

            t.text = name
        }
    }

    override fun onItemClick(view: View, item: StopEvent) {

    }

}
