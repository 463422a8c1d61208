/*
 * Completes a GarteToActivityBase subclass. It collects view-change notifications in a private
 * notifier, applies the activity_topic_switcher layout after onCreate, and calls onViewsBound()
 * whenever content is set. No view fields are bound here; onViewChanged only forwards to
 * onViewsBound().
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GarteToActivity_
    extends GarteToActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. Replacing the notifier first makes init_ register this listener on the
        // private notifier, and restoring it afterwards leaves the previous notifier as the
        // current one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate returns, so onViewsBound() has not yet run while superclass
        // onCreate code executes.
        setContentView(de.elmenex.messeapp.core.LayoutIds.activity_topic_switcher);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super so that the new view hierarchy exists when listeners look up views.
        // Each setContentView call triggers onViewsBound() again.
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
        // Unchecked cast of findViewById's result; returns null when no view has the id.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onViewsBound();
    }

}
