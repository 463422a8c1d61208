/*
 * A page item with no fragment and no page key; its displayPageInternal passes the page id, kind
 * and params to the action handler of the AppGlobals database.
 */
package app.pages;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;

import javax.inject.Inject;

public class ActionCommand extends PageItem {

    private String kind, params[];

    @Inject
    ActionCommand() {}

    @Override
    protected Fragment createFragment() {
        return null;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setParams(String... params) {
        this.params = params;
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    @Override
    protected void displayPageInternal(Class<? extends BaseActivity2> activityClass) {
        // kind and params stay null unless the setters ran first; ActionCommandBuilder.build
        // always sets both before returning the item.
        AppGlobals.getDatabase().getActionHandler().handleRawLink(getPageId(), kind, params);
    }
}
