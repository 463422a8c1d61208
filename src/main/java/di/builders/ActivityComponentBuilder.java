/*
 * A chaining builder that takes an Activity and then builds an ActivityComponent.
 */
package di.builders;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityComponentBuilder {

    ActivityComponentBuilder setActivity(Activity activity);

    ActivityComponent build();
}
