/*
 * Binds the camera screen's views through the androidannotations notifier pattern. onCreate
 * installs this activity's own notifier as the current one while super.onCreate runs, restores the
 * previous notifier and then sets the layout. Each setContentView override fires the notifier,
 * which calls onViewChanged. View fields therefore stay unset until a content view has been set.
 */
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


import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills the base class's view fields from activity_camera and then calls onViewsBound, each time a
 * content view is set.
 */
public final class CameraActivity_ extends CameraActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the one it replaces, so
        // the registration in registerViewListener attaches this activity to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps registrations made after onCreate from going to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so the views are looked up as soon as the layout is
        // inflated.
        setContentView(de.elmenex.messeapp.core.R.layout.activity_camera);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id that is not in the layout. A cast to the
        // wrong widget type throws ClassCastException.
        btnSwitchCamera = (ImageButton) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.button_switch_camera);
        btnCameraMode = (ImageButton) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.button_camera_mode);
        btnCreateImage = (Button) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.button_done);
        overlayGalleryScroller = (HorizontalScrollView) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.camera_overlays_scroller);
        overlayGallery = (LinearLayout) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.camera_overlays);
        overlayGallerySpacerLeft = hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.spacer_left);
        overlayGallerySpacerRight = hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.spacer_right);
        cameraContainer = (RelativeLayout) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.camera_container);
        cameraView = (FrameLayout) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.camera_preview);
        galleryImageView = (ImageView) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.image_preview);
        overlayIV = (ImageView) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.overlay);
        cameraControls = hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.camera_controls);
        galleryImageControls = hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.gallery_image_controls);
        btnTakePicture = (ImageButton) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.button_capture);
        btnPickFromGallery1 = (ImageButton) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.button_gallery1);
        btnPickFromGallery2 = (ImageButton) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.button_gallery2);
        btnFlashMode = (ImageButton) hasViews.internalFindViewById(de.elmenex.messeapp.core.R.id.button_switch_flash);
        // Runs after every field has been assigned, so onViewsBound can use any of them.
        onViewsBound();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // super runs first so the views exist before the notifier triggers the lookups.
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

    /**
     * Registers with whichever notifier is current, which onCreate has just set to
     * onViewChangedNotifier_.
     */
    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // The caller's cast fixes T; findViewById searches the current content view.
        return findViewById(viewId);
    }

}
