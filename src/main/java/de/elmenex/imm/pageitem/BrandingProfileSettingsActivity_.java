/*
 * Binds two views after a layout is set, then calls onViewsBound. During onCreate it installs its
 * own notifier as the current one, so that registerViewListener attaches this activity to it. It
 * then restores the previous notifier. Each setContentView overload notifies that notifier, which
 * calls onViewChanged to look the views up by id.
 */
package de.elmenex.imm.pageitem;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandingProfileSettingsActivity_ extends BrandingProfileSettingsActivityBase implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Must run before super.onCreate while this instance's notifier is current, because
        // registration goes to the current notifier; a layout set inside super.onCreate then
        // already reaches onViewChanged.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.profilesContainer = (ViewGroup) hasViews.internalFindViewById(de.elmenex.imm.R.id.profile_sections_container);
        // findViewById gives null if the layout lacks either id, and onViewsBound still runs.
        this.progressOverlay = hasViews.internalFindViewById(de.elmenex.imm.R.id.progressLayout);
        onViewsBound();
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
}
