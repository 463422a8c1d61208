package app.lists;

import android.view.View;
import android.widget.TextView;

import app.data.realm.Link;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

/**
 * Cell of a link list: one line with the link's text; a tap hands the link's type and url to the app's link handler.
 */
public class LinkCellManager {

    public int getLayoutResource() {
        return LayoutIds.simpleCell;
    }

    public void bindView(View view, Link link) {
        ((TextView) view.findViewById(ViewIds.name)).setText(link.getText());
    }

    public void handleClick(View view, Link link) {
        AppGlobals.getDatabase().getActionHandler().handleRawLink(null, link.getType(), link.getUrl());
    }
}
