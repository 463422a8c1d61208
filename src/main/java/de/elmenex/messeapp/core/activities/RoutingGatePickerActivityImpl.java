/*
 * Screen that hosts a TabbedViewPagerFragment for one gate type and date. Both values are read
 * from the launching intent's extras. The title resource is chosen from the gate type, and up
 * navigation is enabled. Its layout and content_layout field are applied and bound by
 * RoutingGatePickerActivity_.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import app.fragment.TabbedViewPagerFragment;
import app.fragment.TabbedViewPagerFragment_;

import de.elmenex.messeapp.core.StringIds;

import app.gatepass.GatePickerRouter;

import java.util.Date;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_routing_gate_picker")
public class RoutingGatePickerActivityImpl
    extends RoutingGatePickerHiltBase
{

    @ViewById(resName = "content_layout")
    ViewGroup contentLayout;

    private GatePickerRouter.GateType gateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extras to hold a GatePickerRouter.GateType under "gateType". getExtras() is
        // dereferenced directly, so the intent must carry extras.
        gateType = (GatePickerRouter.GateType) getIntent().getExtras().getSerializable("gateType");
        // The date stored under "topicDate" is passed through to the fragment builder unchanged.
        Date date = (Date) getIntent().getExtras().getSerializable("topicDate");
        // Adds the fragment only on a fresh start. After recreation, the fragment manager restores
        // the fragment it already holds, and adding it again would produce a duplicate.
        if (savedInstanceState == null) {
            TabbedViewPagerFragment fragment = TabbedViewPagerFragment_.builder().date(date).gateType(gateType).build();
            getSupportFragmentManager().beginTransaction().add(de.elmenex.messeapp.core.ViewIds.gate_picker_container, fragment).commit();
        }
    }

    @Override
    protected int getTitleResId() {
        // For example, ENTRANCE yields gate_picker_title_entrance. Any other value, or null before
        // onCreate has read the extra, yields gate_picker_title_default.
        return gateType == GatePickerRouter.GateType.ENTRANCE ? StringIds.gate_picker_title_entrance : StringIds.gate_picker_title_default;
    }

    @Override
    public boolean supportsNavigationUp() {
        return true;
    }

}
