/*
 * Binds the preview screen's views. While super.onCreate runs, this activity's own notifier is the
 * current one, so the listener registration lands on it. The previous notifier is then restored
 * and PREVIEW_LAYOUT is set. Every setContentView override fires the notifier, which calls
 * onViewChanged, so the view fields remain unset until a content view exists.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills the base class's view fields from PREVIEW_LAYOUT and then calls onViewsBound, each time a
 * content view is set.
 */
public final class PreviewActivity_ extends PreviewActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs onViewChangedNotifier_ as the current notifier and keeps the one it replaces
        // for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere off this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Passes through the override below, which triggers the view lookup right after inflation.
        setContentView(LayoutIds.PREVIEW_LAYOUT);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids come from ViewIds. A missing id yields null, and a view of another type makes
        // the cast throw ClassCastException.
        previewImage = (ImageView) hasViews.internalFindViewById(ViewIds.PREVIEW_IMAGE);
        progressBar = (ProgressBar) hasViews.internalFindViewById(ViewIds.PROGRESS_BAR);
        shareButton = (ImageButton) hasViews.internalFindViewById(ViewIds.SHARE_BUTTON);
        saveButton = (ImageButton) hasViews.internalFindViewById(ViewIds.SAVE_BUTTON);
        deleteButton = (ImageButton) hasViews.internalFindViewById(ViewIds.DELETE_BUTTON);
        backButton = (ImageButton) hasViews.internalFindViewById(ViewIds.BACK_BUTTON);
        retryButton = (Button) hasViews.internalFindViewById(ViewIds.RETAKE_BUTTON);
        // Called after all seven fields are assigned.
        onViewsBound();
    }

    @Override
    public void setContentView(int layoutResID) {
        // super inflates first so the views can be found when the notifier fires.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle bundle) {
        // Attaches this activity to the current notifier, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

}
