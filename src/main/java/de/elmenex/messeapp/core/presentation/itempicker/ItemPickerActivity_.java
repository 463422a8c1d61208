/*
 * Prepares ItemPickerActivity's views: onCreate gathers view listeners in the activity's own
 * notifier and then sets the activity_home_as_up layout. Each setContentView overload afterwards
 * notifies those listeners, which calls onViewsBound.
 */
package de.elmenex.messeapp.core.presentation.itempicker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemPickerActivity_ extends ItemPickerActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Listeners registered during super.onCreate go to this activity's notifier; putting the
    // previous notifier back keeps later registrations out of it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the restore and triggers onViewsBound through the override below.
    setContentView(de.elmenex.messeapp.core.R.layout.activity_home_as_up);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // onViewsBound runs again on every content change, so it must tolerate repeated calls.
    viewChangedNotifier.notifyViewChanged(this);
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

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    onViewsBound();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when the id is not in the current layout.
    return findViewById(id);
  }
}
