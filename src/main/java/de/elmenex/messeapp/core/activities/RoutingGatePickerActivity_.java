/*
 * Concrete gate-picker activity. It applies the activity_routing_gate_picker layout after onCreate
 * and binds contentLayout whenever content changes. onCreate makes a private notifier current so
 * that init_ registers there, runs the superclass chain, restores the previous notifier, and then
 * sets the layout. Each setContentView variant notifies onViewChanged after the new views exist.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoutingGatePickerActivity_
    extends RoutingGatePickerActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replacing the notifier before init_ is what makes the registration go into
        // viewChangedNotifier_. Restoring afterwards returns the prior notifier to its place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // Runs RoutingGatePickerActivityImpl.onCreate, which reads the extras and adds the
        // fragment. contentLayout is still null at that point, because the layout is set only
        // after this call returns.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(de.elmenex.messeapp.core.LayoutIds.activity_routing_gate_picker);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes content_layout is a ViewGroup. The result is null if the current layout
        // has no view with that id.
        contentLayout = ((ViewGroup) hasViews.internalFindViewById(de.elmenex.messeapp.core.ViewIds.content_layout));
        onViewsBound();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after super so that lookups in onViewChanged see the freshly inflated
        // hierarchy.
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
