/*
 * Wires AndroidAnnotations view binding into LoadingScreenHiltBase. onCreate registers this
 * activity with its own notifier around the base onCreate, restores the previous notifier and sets
 * the loading-screen layout. The resulting notification binds textProgress and then calls
 * onViewsBound, and no intent extras are read.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingScreenActivity_ extends LoadingScreenHiltBase implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The listener registration attaches to the current notifier, so this swap must enclose
    // registerViewListener for notifications to reach this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(de.elmenex.messeapp.core.R.layout.activity_loading_screen);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // textProgress is bound before onViewsBound, so onViewsBound can use it. If the layout has no
    // text_progress view, findViewById returns null and so does the field.
    textProgress = ((TextView) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.text_progress));
    onViewsBound();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
