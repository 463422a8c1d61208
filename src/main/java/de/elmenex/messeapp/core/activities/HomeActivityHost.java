/*
 * Completes HomeActivityHiltBase with view binding. onCreate collects notifications in a private
 * notifier and then applies the activity_home_host layout. Every setContentView variant then
 * notifies onViewChanged, which looks up contentView and fullscreenContent and calls
 * onViewsBound(). Because binding happens only after super.onCreate returns, both fields are still
 * unset while superclass onCreate code runs.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivityHost
    extends HomeActivityHiltBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in the private notifier before init_, so the listener registration lands there.
        // The previous notifier is restored once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the first onViewChanged call through the setContentView override below.
        setContentView(de.elmenex.messeapp.core.LayoutIds.activity_home_host);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field is null if the current layout lacks that id. Each later setContentView call
        // rebinds both fields.
        contentView = hasViews.internalFindViewById(de.elmenex.messeapp.core.ViewIds.home_host_content);
        fullscreenContent = hasViews.internalFindViewById(de.elmenex.messeapp.core.ViewIds.fullscreen_content);
        onViewsBound();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after super has inflated the layout, so the lookups in onViewChanged can
        // find the new views.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
