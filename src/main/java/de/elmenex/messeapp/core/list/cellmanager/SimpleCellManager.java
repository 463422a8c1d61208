/*
 * Shows an exhibitor's name in a one-line cell and, on tap, opens either the organization detail
 * page or the hall plan. Which one opens depends on whether detail pages are enabled in the
 * settings at tap time.
 */
package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import app.model2.Exhibitor;

import app.pages.AppComponent;

public class SimpleCellManager implements CellManager<Exhibitor> {

    private AppComponent navigator;

    public SimpleCellManager(AppComponent navigator) {
        this.navigator = navigator;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.simpleCell;
    }

    public void bindView(@NonNull View view, @NonNull Exhibitor item) {
        ((TextView)view.findViewById(ViewIds.name)).setText(item.getName());
    }

    public void onItemClick(@NonNull View view, @NonNull Exhibitor item) {
        if(AppGlobals.getDatabase().getSettings().isDetailPageEnabled()) {
            navigator.getOrganizationDetailPageItemBuilder().withOrganizationId(item.getId()).build().displayPage();
        } else {
            // Without detail pages the hall plan opens with the stand marked.
            navigator.getSolrarixPageItemBuilder().hallId(item.getHall().getId()).standToMark(item.getId()).build().displayPage();
        }
    }
}
