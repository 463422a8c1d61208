package de.elmenex.messeapp.core.selfiecam;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills the base class's view fields from CAMERA_LAYOUT and then calls onViewsBound, each time a
 * content view is set.
 */
public final class CameraActivity_ extends CameraActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, this instance's notifier is the current one, so listeners
        // registered in that window, including this activity, attach to it. The previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate. The overridden setContentView notifies, so the view fields
        // are non-null only from here on.
        setContentView(LayoutIds.CAMERA_LAYOUT);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null. A view of another type than the cast
        // makes this throw ClassCastException.
        previewFrame = (FrameLayout) hasViews.internalFindViewById(ViewIds.PREVIEW_FRAME);
        thumbnailView = (ImageView) hasViews.internalFindViewById(ViewIds.THUMBNAIL_VIEW);
        overlayView = (ImageView) hasViews.internalFindViewById(ViewIds.OVERLAY_VIEW);
        topBar = hasViews.internalFindViewById(ViewIds.TOP_BAR);
        bottomBar = hasViews.internalFindViewById(ViewIds.BOTTOM_BAR);
        switchCameraButton = (ImageButton) hasViews.internalFindViewById(ViewIds.SWITCH_CAMERA_BUTTON);
        captureButton = (ImageButton) hasViews.internalFindViewById(ViewIds.CAPTURE_BUTTON);
        flashButton = (ImageButton) hasViews.internalFindViewById(ViewIds.FLASH_BUTTON);
        closeButton = (ImageButton) hasViews.internalFindViewById(ViewIds.CLOSE_BUTTON);
        settingsButton = (ImageButton) hasViews.internalFindViewById(ViewIds.SETTINGS_BUTTON);
        galleryButton = (ImageButton) hasViews.internalFindViewById(ViewIds.GALLERY_BUTTON);
        retakeButton = (Button) hasViews.internalFindViewById(ViewIds.RETAKE_BUTTON);
        optionsScroll = (HorizontalScrollView) hasViews.internalFindViewById(ViewIds.OPTIONS_SCROLL);
        optionsLayout = (LinearLayout) hasViews.internalFindViewById(ViewIds.OPTIONS_LAYOUT);
        gridOverlay = hasViews.internalFindViewById(ViewIds.GRID_OVERLAY);
        focusIndicator = hasViews.internalFindViewById(ViewIds.FOCUS_INDICATOR);
        rootLayout = (RelativeLayout) hasViews.internalFindViewById(ViewIds.ROOT_LAYOUT);
        // Called last, so it can rely on every field above having been looked up.
        onViewsBound();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant looks the views up again, so a replaced layout never leaves
        // stale fields.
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
        // Attaches to whichever notifier is current, which is onViewChangedNotifier_ when called
        // from onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

}
