/*
 * Builds a click handler for a location that ignores the clicked view and acts on the location's
 * link type. A page link opens the named page with the location's params, and a stand link opens a
 * map page that marks the exhibitor whose realmId matches the primary value. Any other type only
 * records an analytics event, and a null type does nothing.
 */
package app.extensions

import android.view.View
import app.model2.Exhibitor
import app.realm.model.Location2
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.LinkType

fun Location2.createLinkClickListener(): (View) -> Unit = { _ ->
    val location = this@createLinkClickListener
    location.type?.apply {
        val component = AppGlobals.getDatabase().appComponent
        when(this) {
            LinkType.PAGE_LINK -> component.findActionByName(location.primaryValue)?.apply {
                putExtraParams(location.params)
                displayPage()
            }

            LinkType.STAND_LINK -> location.realm.where(Exhibitor::class.java)
                .equalTo("realmId", location.primaryValue)
                .findFirst()
                ?.apply {
                    // A settings flag picks between two map page builders, and only the second one
                    // also receives the exhibitor's hall.
                    val action =
                        if (AppGlobals.getDatabase().settings.isSolraRixEnabled) component.gmSolrarixPageItemBuilder
                            .withMarkedStandId(realmId)
                            .build()
                        else component.solrarixPageItemBuilder
                            .hallId(hall?.realmId)
                            .standToMark(realmId)
                            .build()
                    action.displayPage()
                }

            else -> AnalyticsTracker.getInstance().trackContentSelected("event", name, location.primaryValue)
        }

    }
}
