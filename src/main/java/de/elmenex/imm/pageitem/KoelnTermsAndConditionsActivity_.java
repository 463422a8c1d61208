/*
 * Sets the terms-and-conditions layout during onCreate and calls onViewsBound once the views are
 * bound. While super.onCreate runs, this instance's notifier is the current one, and
 * registerViewListener attaches the activity to it. Each setContentView overload then notifies
 * that notifier, which calls back onViewChanged.
 */
package de.elmenex.imm.pageitem;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.imm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KoelnTermsAndConditionsActivity_ extends KoelnTermsAndConditionsActivityBase implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, but the activity is already registered
        // with its own notifier, so this call still reaches onViewChanged and onViewsBound.
        setContentView(R.layout.activity_terms_and_conditions);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are looked up here; binding only triggers onViewsBound.
        onViewsBound();
    }
}
