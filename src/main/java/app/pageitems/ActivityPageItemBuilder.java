package app.pageitems;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import de.elmenex.messeapp.core.activities.BaseActivity2;

/**
 * Builder for creating {@link ActivityPageItem} instances.
 */
public class ActivityPageItemBuilder extends PageItemBuilder<ActivityPageItemBuilder, ActivityPageItem> {

    @Override
    @NonNull
    public ActivityPageItem build() {
        // At least one target is required; an intent alone is enough and wins when both are set.
        if (activityClass == null && intent == null) {
            throw new IllegalArgumentException("base activity class or intent must be set");
        }
        // The base builder creates the item first; the activity settings are then applied on top.
        ActivityPageItem item = super.build();
        item.setActivityClass(activityClass);
        item.setExtras(extras);
        item.setActivityOptions(activityOptions);
        item.setRequestCode(requestCode);
        item.setIntent(intent);
        return item;
    }

    @Inject
    ActivityPageItemBuilder(Provider<ActivityPageItem> provider) {
        super(provider);
    }

    /**
     * Set the intent used to start the target activity.
     *
     * @param intent an {@link Intent}
     * @return the Builder instance.
     */
    public ActivityPageItemBuilder withIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * Set the request code for an activity expected to return a result.
     *
     * @param requestCode the request number.
     *
     * @return the Builder instance.
     */
    public ActivityPageItemBuilder withRequestCode(int requestCode) {
        // A value of 0 or below makes the item start without expecting a result.
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Set the class of the activity to start.
     *
     * @param activityClass the activity class
     * @return the Builder instance.
     */
    public ActivityPageItemBuilder withActivityClass(Class<? extends BaseActivity2> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    /**
     * Set the extras passed to the target activity.
     *
     * @param extras a {@link Bundle}
     * @return the Builder instance.
     */
    public ActivityPageItemBuilder withExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Set the options used when starting the target activity.
     *
     * @param activityOptions an {@link ActivityOptionsCompat}
     * @return the Builder instance.
     */
    public ActivityPageItemBuilder withActivityOptions(ActivityOptionsCompat activityOptions) {
        this.activityOptions = activityOptions;
        return this;
    }

    private Intent intent;
    private Class<? extends BaseActivity2> activityClass;
    private Bundle extras;
    private ActivityOptionsCompat activityOptions;
    private int requestCode;
}
