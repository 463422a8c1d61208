/*
 * Page item that launches an activity instead of showing a fragment. Its settings reach the
 * protected fields through setters, called by a builder or by a subclass constructor.
 * displayPageInternal checks the connection requirement, and startActivity then builds the intent
 * from those fields and launches it from the current activity. The launch expects a result only
 * when a positive request code is set.
 */
package app.pageitems;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import javax.inject.Inject;

import de.elmenex.messeapp.core.activities.BaseActivity2;

/**
 * Opens an activity, either by {@link BaseActivity2} class or using a custom intent.
 */
public class ActivityPageItem extends PageItem {

    /**
     * Set the target activity class.
     *
     * @param activityClass target activity class.
     */
    protected final void setActivityClass(Class<? extends BaseActivity2> activityClass) {
        // This updates both the field read by startActivity and the base item's default activity
        // class.
        this.activityClass = activityClass;
        setDefaultActivityClass(activityClass);
    }

    @Inject
    protected ActivityPageItem() {
        super();
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    @Override
    protected final Fragment createFragment() {
        // Calling this always throws, because the page is shown by starting an activity.
        throw new UnsupportedOperationException("activity page items cannot be fragments");
    }

    @Override
    protected void startPage(Class<? extends BaseActivity2> activityClass) {
        // The class passed in is ignored, and null is forwarded to the base implementation.
        super.startPage(null);
    }

    @Override
    protected final void displayPageInternal(Class<? extends BaseActivity2> activityClass) {
        if (requireConnection(null)) {
            startActivity();
        }
    }

    /**
     * Start the target activity.
     */
    protected void startActivity() {

        // A custom intent takes precedence, and activityClass is used only when none was set.
        // Extras and the page id are written into the custom intent object itself, so they stay on
        // it across later starts.
        Intent intent = this.intent;
        if (intent == null) {
            intent = new Intent(getCurrentActivity(), activityClass);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // This is added after the extras, so it overwrites any extra stored under the same key.
        intent.putExtra("PageItem.pageId", getPageId());

        Bundle options = activityOptions == null ? null : activityOptions.toBundle();
        // A request code of 0 or less, including the default 0, starts without expecting a result;
        // a code of 5 starts for a result with request code 5.
        if (requestCode > 0) {
            ActivityCompat.startActivityForResult(getCurrentActivity(), intent, requestCode, options);
        } else {
            ContextCompat.startActivity(getCurrentActivity(), intent, options);
        }
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setActivityOptions(ActivityOptionsCompat activityOptions) {
        this.activityOptions = activityOptions;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * These fields are protected so that subclass constructors can preset them.
     */
    protected Class<? extends BaseActivity2> activityClass;
    protected Intent intent;
    protected Bundle extras;
    protected ActivityOptionsCompat activityOptions;
    protected int requestCode;

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
