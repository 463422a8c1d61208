/*
 * Adds AndroidAnnotations view binding and intent-extra reading around CoreMainActivityBase.
 * onCreate makes its own notifier current, reads the extras and registers as a listener, runs the
 * base onCreate, restores the previous notifier and sets the core-main layout. Each of the three
 * setContentView overloads then fires onViewChanged, which calls onViewsBound. setIntent reads the
 * extras again, so a newer intent updates pageLink and selectedDrawerPosition.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoreMainActivity_ extends CoreMainActivityBase implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static registration adds to the current notifier, so this swap must enclose
    // initFromBundle and super.onCreate; restoring the old notifier afterwards keeps the global
    // state unchanged for other components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the restore; the notification still reaches this activity because setContentView
    // uses the viewChangedNotifier field.
    setContentView(de.elmenex.messeapp.core.R.layout.activity_core_main);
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
      // An absent key leaves the field untouched, so a re-delivered intent without pagelink keeps
      // the earlier link.
      if (extras.containsKey("pagelink")) {
        pageLink = extras.getString("pagelink");
      }
      if (extras.containsKey("selectedDrawerPosition")) {
        // The value is read as a Serializable and cast, so it must have been put as an Integer;
        // any other type throws ClassCastException.
        selectedDrawerPosition = ((Integer) extras.getSerializable("selectedDrawerPosition"));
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
