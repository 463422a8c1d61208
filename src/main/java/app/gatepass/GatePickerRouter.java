/*
 * Page item that opens RoutingGatePickerActivity_. GateType lists the two kinds of gate the picker
 * can be asked for.
 */
package app.gatepass;

import app.pageitems.ActivityPageItem;

import de.elmenex.messeapp.core.activities.RoutingGatePickerActivity_;

import javax.inject.Inject;

public class GatePickerRouter extends ActivityPageItem {

    @Inject
    GatePickerRouter() {
        setActivityClass(RoutingGatePickerActivity_.class);
    }

    public enum GateType {ENTRANCE, EXIT};
}
