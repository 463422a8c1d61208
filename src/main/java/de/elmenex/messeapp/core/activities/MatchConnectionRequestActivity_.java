/*
 * Wires AndroidAnnotations view binding and intent extras into MatchConnectionRequestActivityBase
 * and supplies a builder for launching it. The builder puts targetPersonId or targetExhibitorId
 * into the intent. onCreate and setIntent copy those extras into the matching fields, and each of
 * the three setContentView overloads notifies listeners, which calls onViewsBound. onCreate swaps
 * in its own notifier while it registers itself and runs the base onCreate, then restores the
 * previous notifier and sets the layout.
 */
package de.elmenex.messeapp.core.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchConnectionRequestActivity_ extends MatchConnectionRequestActivityBase implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must enclose initFromBundle, because the static registration attaches this listener
    // to whichever notifier is current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the restore; notification still reaches this activity because setContentView uses
    // the field directly.
    setContentView(de.elmenex.messeapp.core.R.layout.activity_match_connection_request);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    readIntentExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void readIntentExtras() {
    // These keys must match the ones the builder writes in networkingProfileId and
    // organizationId.
    BaseBundle extras = getIntent().getExtras();
    // A key that is absent leaves its field unchanged. For example, an intent built only with
    // organizationId("x") sets targetExhibitorId to "x" and keeps the earlier targetPersonId.
    if (extras!= null) {
      if (extras.containsKey("targetPersonId")) {
        targetPersonId = extras.getString("targetPersonId");
      }
      if (extras.containsKey("targetExhibitorId")) {
        targetExhibitorId = extras.getString("targetExhibitorId");
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    onViewsBound();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Entry point for launching this activity: chain organizationId and networkingProfileId to add
   * extras, then start it.
   */
  public static MatchConnectionRequestActivity_.ConnectionRequestIntentBuilder builder(Context context) {
    return new MatchConnectionRequestActivity_.ConnectionRequestIntentBuilder(context);
  }

  /**
   * Builds an intent aimed at MatchConnectionRequestActivity_; each setter returns the builder so
   * the calls can be chained.
   */
  public static class ConnectionRequestIntentBuilder extends ActivityIntentBuilder<MatchConnectionRequestActivity_.ConnectionRequestIntentBuilder> {
    private Fragment fragment;

    public ConnectionRequestIntentBuilder(Context context) {
      super(context, MatchConnectionRequestActivity_.class);
    }

    /**
     * Picks a launch path. A set fragment starts the activity for a result. Otherwise an Activity
     * context uses ActivityCompat with lastOptions, and any other context calls plain
     * startActivity, which drops requestCode, so no result comes back. For example,
     * startForResult(5) from an activity delivers request code 5. A PostActivityStarter on the
     * same context is returned in every case.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public MatchConnectionRequestActivity_.ConnectionRequestIntentBuilder organizationId(String targetExhibitorId) {
      // The argument goes in under the key targetExhibitorId, which readIntentExtras copies into
      // the field of the same name.
      return super.extra("targetExhibitorId", targetExhibitorId);
    }

    public MatchConnectionRequestActivity_.ConnectionRequestIntentBuilder networkingProfileId(String targetPersonId) {
      // The argument goes in under the key targetPersonId, which readIntentExtras copies into the
      // field of the same name.
      return super.extra("targetPersonId", targetPersonId);
    }
  }
}
