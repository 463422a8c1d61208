/*
 * Shows a route screen made of a RoutingBottomSheet and an embedded page: after views are bound,
 * the sheet is bound to the realm and a date callback, and the PersistedEntry for the date it
 * returns selects which page is embedded. Date changes from the sheet flow through setDate into
 * the embedded SolrarixFragment.
 */
package app.fragment;

import kotlin.Unit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.filter.SolrarixFragment;
import app.filter.SolrarixPage;
import app.storage.PersistedEntry;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.PageItemEmbedder;
import de.elmenex.messeapp.core.view.bottomsheet.RoutingBottomSheet;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_routing_route")
public class RoutingFragment extends CoreHiltRoutingFragment {

    @ViewById(resName = "sheet_route_info")
    RoutingBottomSheet bottomSheet;

    @FragmentArg
    Date initialDate = null;
    private SolrarixFragment embeddedView;

    @IdRes
    private int sheetViewId;
    private PageItemEmbedder itemEmbedder;

    /**
     * Returns Unit.INSTANCE as a Kotlin function value expects; embeddedView is only set at the
     * end of setupContent, so this must not run earlier.
     */
    private Unit setDate(Date date) {
        this.embeddedView.setSelectedDay(date);
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh view id is generated on each creation and handed to bind in setupContent.
        sheetViewId = View.generateViewId();
    }

    @Override
    public boolean popOnBackPressed() {
        if(bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.collapse();
            return false;
        }
        return true;
    }

    @AfterViews
    void setupContent() {
        Date date = bottomSheet.bind(getViewLifecycleOwner(), activity.getUcRealm(), getChildFragmentManager(), initialDate, this::setDate, sheetViewId);

        itemEmbedder = new PageItemEmbedder(getViewLifecycleOwner(), getChildFragmentManager());

        // Looked up by exact date; when no entry matches, the page is built with a null topic day
        // id.
        PersistedEntry entry = activity.getUcRealm().where(PersistedEntry.class).equalTo("date", date).findFirst();
        SolrarixPage page = pageManager.getSolrarixPageItemBuilder()
                .hallId("overview")
                .topicDayId(entry == null ? null : entry.realmId)
                .build();

        // setDate() writes through this reference, so it must be a SolrarixFragment.
        embeddedView = (SolrarixFragment)itemEmbedder.embedPage(page, ViewIds.i8);
    }
}
