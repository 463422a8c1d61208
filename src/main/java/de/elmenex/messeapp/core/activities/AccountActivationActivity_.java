/*
 * Adds AndroidAnnotations view binding and intent-extra reading around
 * AccountActivationActivityBase. onCreate installs its own notifier as the current one, reads the
 * extras and registers itself as a listener, runs the base onCreate, restores the previous
 * notifier and then sets the nav-host layout. Each of the three setContentView overloads notifies
 * listeners, which leads to onViewsBound. setIntent reads the extras again, so a new intent
 * refreshes activationState and qrContent.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountActivationActivity_ extends AccountActivationActivityBase implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener adds to whichever notifier is current, so the swap must
    // enclose the registration and super.onCreate. Restoring the previous notifier afterwards
    // leaves the global current notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the notifier is restored, but setContentView notifies through the field
    // directly, so onViewsBound still runs.
    setContentView(de.elmenex.messeapp.core.R.layout.activity_nav_host);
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
    Bundle extras = getIntent().getExtras();
    if (extras!= null) {
      // Each key is read only when it is present, so a missing extra leaves the field at its
      // existing value. A value that isn't an ActivationState throws ClassCastException.
      if (extras.containsKey("activationState")) {
        activationState = ((ActivationState) extras.getSerializable("activationState"));
      }
      if (extras.containsKey("accountEmail")) {
        // The extra keyed accountEmail is stored in qrContent, not in a field named after it.
        qrContent = extras.getString("accountEmail");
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
}
