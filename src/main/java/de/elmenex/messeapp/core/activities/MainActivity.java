/*
 * Opens the page named by the pageId and pageIndex extras and passes update requests back to its
 * caller. onSetupContent opens the page after the content is ready. onActivityResult watches child
 * results for runUpdate; on seeing it, the activity finishes with the same flag, so the request
 * climbs the activity stack until a screen such as DashboardActivityBase starts the update.
 * onCreate also changes the menu-key setting and logs screen and memory metrics, and startActivity
 * reroutes some intents.
 */
package de.elmenex.messeapp.core.activities;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewConfiguration;

import de.elmenex.messeapp.core.StyleIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.lang.reflect.Field;

import app.pages.PageItem;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(resName = "activity_main")
public class MainActivity extends SecondaryActivityBase {
    /**
     * When this extra is null, onSetupContent opens no page.
     */
    @Extra
    String pageId;
    /**
     * A null value is mapped to -1 in onSetupContent, so no navigation item is selected.
     */
    @Extra
    Integer pageIndex;

    // Pretends there is no hardware menu key so the overflow menu is shown
    private void disablePermanentMenuKey() {
        // Writes the private static field through reflection; any exception is ignored, which
        // leaves the system's own value in place.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
        }
    }

    private void logDeviceInfo() {
        String screenSizeName = AppUtils.getScreenSizeName();
        String densityBucket = AppUtils.getDensityBucket();
        long maxMemory = Runtime.getRuntime().maxMemory();
        int memoryClass = ((ActivityManager) getSystemService("activity")).getMemoryClass();
        Log.d("screen", "size: " + screenSizeName);
        Log.d("screen", "density: " + densityBucket);
        Log.d("memory", "maxMemory: " + Long.toString(maxMemory));
        Log.d("memory", "memoryClass: " + Integer.toString(memoryClass));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts pixels to dp; for example, 1080 px wide at density 3.0 gives 360 dp.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        Log.d("size", "height dp: " + dpHeight);
        Log.d("size", "width dp: " + dpWidth);
    }

    private void finishWithUpdate() {
        Intent intent = new Intent();
        intent.putExtra("runUpdate", true);
        // The runUpdate flag is passed on to whoever started this activity.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An unknown pageId falls back to the root page item. Only an index of 0 or above selects a
     * navigation item, so -1 leaves the selection alone.
     */
    public void openPage(String pageId, int index) {
        PageItem pageItem = PageItemRegistry.getPageItem(pageId);
        if (pageItem != null) {
            pageItem.displayRootPage();
        } else {
            PageItemRegistry.getRootPageProvider().getRootPageItem().displayRootPage();
        }
        if (index > -1) {
            naviController.selectItem(index, false);
        }
    }

    @Override
    protected void onSetupContent() {
        super.onSetupContent();
        if (this.pageId != null) {
            openPage(this.pageId, this.pageIndex == null ? -1 : this.pageIndex.intValue());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first. Then any RESULT_OK result with runUpdate true
        // closes this activity, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.getBoolean("runUpdate")) {
                finishWithUpdate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disablePermanentMenuKey();
        logDeviceInfo();
    }

    @Override
    public void startActivity(Intent intent) {
        // If no activity handles the intent, the catch block retries with a system chooser for the
        // same intent and no title.
        try {
            // Let the system resolve the intent instead of the HTC link dispatcher
            if (intent.getComponent() != null && ".HtcLinkifyDispatcherActivity".equals(intent.getComponent().getShortClassName())) {
                // Clearing the component makes the intent implicit, so the system resolves it from
                // its action and data.
                intent.setComponent(null);
            }
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            super.startActivity(Intent.createChooser(intent, null));
        }
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public int getThemeId() {
        return StyleIds.main_theme;
    }
}
