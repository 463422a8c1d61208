/*
 * Binds views in the AndroidAnnotations style. During onCreate it installs its own
 * OnViewChangedNotifier as the current notifier, registers itself as a listener, runs the
 * superclass onCreate and then restores the previous notifier. onViewChanged forwards each
 * notification to onViewsBound.
 */
package de.elmenex.imm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandingDashboardActivity_ extends BrandingDashboardActivityBase implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, and it is put back after
        // super.onCreate; the static current notifier is therefore this activity's only while the
        // superclass runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; this call notifies viewChangedNotifier, which runs onViewsBound().
        setContentView(R.layout.activity_dashboard);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so onViewsBound() runs after each content change.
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
        // Registers with whichever notifier is current, which is viewChangedNotifier because
        // onCreate installs it first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller asking for the wrong view type gets a ClassCastException where
        // the result is used, not here.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onViewsBound();
    }

}
