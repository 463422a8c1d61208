/*
 * Shows the live image of one camera through the android.hardware.Camera API. tryStartCamera picks
 * the stored or last camera id, registers this view for surface events and opens the camera,
 * reading its supported sizes and flash modes. Layout then measures the view: onMeasure picks a
 * preview size that also sets the view's height, and configureCamera applies preview size, picture
 * size, rotation and focus before the preview starts. Surface callbacks reopen, reconfigure or
 * release the camera as the surface comes and goes. switchCamera cycles through the ids and stores
 * the choice in preferences, while takePicture blocks further captures until resumePreview.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * SurfaceView that shows the live preview of the selected camera.
 */
class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG;

    static {
        TAG = "b0";
    }

    /**
     * Taken in tryStartCamera. This view stays registered on it as a callback until
     * releaseCamera(true) removes it.
     */
    private SurfaceHolder holder;
    /**
     * Null while no camera is open; openCamera and startPreview use that to decide whether to open
     * one, and releaseCamera resets it.
     */
    private Camera camera;
    /**
     * Index passed to Camera.open. It is written to the SelfieTime.LastUsedCameraId preference on
     * fallback and on switch.
     */
    private int cameraId;

    /**
     * Filled by openCamera. While previewSizes is still null, onMeasure chooses no preview size.
     */
    private List<Size> previewSizes;
    private List<Size> pictureSizes;

    /**
     * Chosen in onMeasure. configureCamera and chooseOptimalPictureSize read it, so a layout pass
     * must come before configuring.
     */
    private Size previewSize;

    /**
     * Supported modes with red-eye and torch removed, or null when the camera reports none.
     */
    private List<String> flashModes;
    /**
     * Set by takePicture and cleared by resumePreview, so only one capture runs until the preview
     * is resumed.
     */
    private boolean previewPaused;
    private CameraActivity activity;

    public CameraPreview(CameraActivity activity) {
        super(activity);
        this.activity = activity;
    }

    private void openCamera() throws IllegalStateException {
        Log.i(TAG, "Opening camera with id: " + cameraId);

        // A camera that is already open is kept, which makes a repeated call a no-op.
        if (this.camera != null) return;

        this.camera = Camera.open(this.cameraId);
        // If the stored id yields no camera, the code falls back to id 0 and stores it so the next
        // start uses it too. If that also fails, the error dialog is shown and camera stays null,
        // which startPreview checks.
        if (this.camera == null) {
            this.cameraId = 0; // open first camera
            AppUtils.getPreferences().edit().putInt("SelfieTime.LastUsedCameraId", this.cameraId).apply();
            this.camera = Camera.open(this.cameraId);

            if (this.camera == null) {
                activity.showCameraErrorDialog();
                return;
            }
        }

        previewSizes = camera.getParameters().getSupportedPreviewSizes();
        pictureSizes = camera.getParameters().getSupportedPictureSizes();

        flashModes = camera.getParameters().getSupportedFlashModes();
        // Removing red-eye and torch here means getFlashModes never offers them.
        if(flashModes != null) {
            flashModes.remove(Camera.Parameters.FLASH_MODE_RED_EYE);
            flashModes.remove(Camera.Parameters.FLASH_MODE_TORCH);
        }

        // fromIterable emits synchronously, so every size is logged before subscribe returns;
        // dispose then only ends the completed subscription.
        Observable.fromIterable(previewSizes).subscribe(size -> logPreviewSize(size)).dispose();
        Observable.fromIterable(pictureSizes).subscribe(size -> logPictureSize(size)).dispose();

        if (flashModes == null) {
            Log.i(TAG, "No supported flash modes.");
        } else {
            Observable.fromIterable(flashModes).subscribe(flashMode -> logFlashMode(flashMode)).dispose();
        }
    }

    private Size chooseOptimalPictureSize(List<Size> sizes, int mTargetPictureHeight) {
        if(sizes == null) return null;


        // The target ratio comes from the chosen preview size, so pictures keep the shape shown on
        // screen.
        double mTargetPictureAspectRatio = (double) previewSize.width / (double) previewSize.height;

        Size optimalSize = null;
        double minAcceptedHeightDiff = Double.MAX_VALUE;
        double minHeightDiff = Double.MAX_VALUE;
        for (Size size : sizes) {
            double aspectRatio = (double) size.width / size.height;
            // Sizes more than 0.1 away from the preview ratio are skipped, and among the rest the
            // height closest to the target wins, with the earlier size kept on ties. For example,
            // with a 1280x960 preview (1.333) and a target of 3000, 4000x2250 (1.778) is skipped
            // and 4000x3000 wins with a difference of 0.
            if (Math.abs(aspectRatio - mTargetPictureAspectRatio) > 0.1) continue;
            if (Math.abs(size.height - mTargetPictureHeight) < minAcceptedHeightDiff) {
                optimalSize = size;
                minAcceptedHeightDiff = Math.abs(size.height - mTargetPictureHeight);
            }
        }

        // no size matches the preview aspect ratio: take the closest height
        if (optimalSize == null) {
            for (Size size : sizes) {
                if (Math.abs(size.height - mTargetPictureHeight) < minHeightDiff) {
                    optimalSize = size;
                    minHeightDiff = Math.abs(size.height - mTargetPictureHeight);
                }
            }
        }

        Log.i(TAG, "Optimal picture size: " + optimalSize.width + " " + optimalSize.height + " -> " + (double) optimalSize.width / optimalSize.height);

        return optimalSize;
    }

    private Size choosePreviewSize(List<Size> sizes, int targetPreviewWidth) {
        if(sizes == null) return null;

        Size optimalSize = null;

        double minRatioDiff = Double.MAX_VALUE;
        double minDiff = Double.MAX_VALUE;

        // sizes closest to a square aspect ratio, within half the target width
        List<Size> bestSizes = new ArrayList<>();
        for (Size size : sizes) {
            // Only sizes whose width lies within half the target width are kept; the half is
            // computed with integer division.
            if(Math.abs(size.width - targetPreviewWidth) > (targetPreviewWidth / 2)) continue;

            // This is the distance of the ratio from square. A smaller value restarts bestSizes,
            // and an exactly equal one joins it. For example, with a target of 1080: 1920x1080 is
            // skipped (840 > 540), 1440x1080 scores 0.333 and 1088x1088 scores 0, so only
            // 1088x1088 remains.
            double ratioDiff = Math.abs(((double) size.width / (double) size.height) - 1);
            if (ratioDiff < minRatioDiff) {
                bestSizes.clear();
                bestSizes.add(size);
                minRatioDiff = ratioDiff;
            } else if (ratioDiff == minRatioDiff) {
                bestSizes.add(size);
            }
        }
        // If no size is close enough in width, every size goes on to the height step.
        if (bestSizes.isEmpty()) bestSizes.addAll(sizes);

        for (Size size : bestSizes) {
            // Each size's height, not its width, is compared with the target width, and the first
            // closest size wins.
            if (Math.abs(size.height - targetPreviewWidth) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetPreviewWidth);
            }
        }

        Log.i(TAG, "Optimal preview size: " + optimalSize.width + " " + optimalSize.height + " -> " + ((double) optimalSize.width / optimalSize.height));

        return optimalSize;
    }

    private void notifyPictureTaken(PictureCallback callback, byte[] data, Camera camera) {
        // The preview is stopped on this view's camera before the data reaches the caller's
        // callback.
        this.camera.stopPreview();
        callback.onPictureTaken(data, camera);
    }

    private void configureCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;

        // Display rotation in degrees; 0 is kept for any value other than the four constants.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Rotation written to the picture: sensor orientation minus display rotation, kept within
        // 0..359 by adding 360 first. For example, orientation 270 with the display at 90 gives
        // (270 - 90 + 360) % 360 = 180.
        int result = (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(90);

        Camera.Parameters parameters = camera.getParameters();

        parameters.setPictureFormat(ImageFormat.JPEG);

        parameters.setPreviewSize(previewSize.width, previewSize.height);

        int maxPictureTargetHeight = 3000;
        // The GC runs first so that freeMemory includes reclaimed space. The sum is how far the
        // heap can still grow plus what is free in it now.
        Runtime.getRuntime().gc();
        long availableMemory = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
        Log.i(TAG, "Memory available: " + availableMemory);
        // The threshold is in bytes. For example, max 256,000,000, total 240,000,000 and free
        // 20,000,000 give 36,000,000, which is under the limit, so the target height becomes 1500.
        if (availableMemory < 50000000) { // only use 1500 if RAM is really low
            maxPictureTargetHeight = 1500;
        }

        Size optimalPictureSize = chooseOptimalPictureSize(pictureSizes, maxPictureTargetHeight);

        parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);

        Log.i(TAG, "Setup Camera with rotation: " + result);
        parameters.setRotation(result);

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the camera lists it; otherwise the current
        // focus mode stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            Log.i(TAG, "Auto focus set");
        }

        // All the changes above take effect together in this single call.
        camera.setParameters(parameters);

        try {
            // A failure to attach the surface is only logged, and the method returns normally.
            camera.setPreviewDisplay(holder);
        } catch (Exception ex) {
            Log.d(TAG, "Error starting camera preview: " + ex.getMessage());
        }
    }

    public boolean tryStartCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras <= 0) {
            return false;
        }
        // Without a stored preference the last index is used, for example 1 on a device with two
        // cameras.
        cameraId = AppUtils.getPreferences().getInt("SelfieTime.LastUsedCameraId", numberOfCameras - 1);

        holder = getHolder();
        // Registering before opening lets surface events reach this view.
        holder.addCallback(this);

        try {
            openCamera();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure");

        // Width and height follow the measure specs. Once a preview size is known, the height is
        // replaced by one derived from the width.
        int width = getSuggestedMinimumWidth();
        width = resolveSize(width, widthMeasureSpec);

        int height = getSuggestedMinimumHeight();
        height = resolveSize(height, heightMeasureSpec);

        if (this.previewSizes != null) {
            this.previewSize = choosePreviewSize(previewSizes, width);
        }

        if (previewSize != null) {
            float ratio;

            // ratio of the longer to the shorter side of the preview size
            if (previewSize.height >= previewSize.width) {
                ratio = previewSize.height / (float) previewSize.width;
            } else {
                ratio = previewSize.width / (float) previewSize.height;
            }
            // The height is the width times the long-to-short ratio, whatever the size's
            // orientation. For example, 1440x1080 gives 1.333, so a 1080-wide view measures
            // 1080x1440.
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }

    public void startPreview() {
        // Does nothing while a camera is open; switchCamera releases the camera first so that this
        // call proceeds.
        if (this.camera != null) return;

        openCamera();
        if (this.camera == null) return;

        // The relayout makes onMeasure choose previewSize from this camera's sizes before
        // configureCamera reads it.
        requestLayout();

        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the camera is configured and started once per
                // call rather than on every later layout.
                observer.removeOnGlobalLayoutListener(this);
                configureCamera();
                camera.startPreview();
            }
        });
    }

    void releaseCamera(boolean removeSurfaceListener) {
        Log.i(TAG, "releaseCamera");
        if (this.camera != null) {
            // The preview is stopped before release, and camera becomes null so that the next
            // start reopens it.
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        // switchCamera passes false so this view keeps receiving surface events while the camera
        // changes; surfaceDestroyed passes true.
        if (removeSurfaceListener) {
            this.holder.removeCallback(this);
        }
    }

    public void resumePreview() {
        Log.i(TAG, "resumePreview");
        if (this.camera == null) return;

        // Clears the pause set by takePicture, which allows the next capture.
        this.camera.startPreview();
        this.previewPaused = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int w, int h) {
        Log.e(TAG, "surfaceChanged => w=" + w + ", h=" + h);

        // Nothing is done while the holder has no surface.
        if (holder.getSurface() == null) return;

        try {
            // Any error from stopping is ignored so the camera can still be reconfigured and
            // restarted for the new surface size.
            camera.stopPreview();
        } catch (Exception e) {
            // ignore
        }

        configureCamera();

        camera.startPreview();
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceCreated");
        // Reopens the camera after surfaceDestroyed has released it.
        if (this.camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceDestroyed");
        releaseCamera(true);
    }


    private static void logPreviewSize(Size size) throws Exception {
        Log.i(TAG, "Supported preview size: " + size.width + "/" + size.height + " ratio: " + (double) size.width / size.height);
    }

    private static void logPictureSize(Size size) throws Exception {
        Log.i(TAG, "Supported picture size: " + size.width + "/" + size.height + " ratio: " + (double) size.width / size.height);
    }

    private static void logFlashMode(String flashMode) throws Exception {
        Log.i(TAG, "Supported flash mode: " + flashMode);
    }

    public void setFlashMode(String flashMode) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        // Reads, changes and writes back the whole parameter set; the mode is meant to come from
        // getFlashModes.
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public int getCameraId() {
        return cameraId;
    }

    public void switchCamera() {
        releaseCamera(false);
        // Ids cycle round. With two cameras, 1 becomes 2, which is out of range, so it wraps to 0.
        this.cameraId += 1;
        if (this.cameraId >= getCameraCount()) {
            this.cameraId = 0;
        }

        // Stored so that the next tryStartCamera opens this camera.
        AppUtils.getPreferences().edit().putInt("SelfieTime.LastUsedCameraId", this.cameraId).apply();
        startPreview();
    }

    public List<String> getFlashModes() {
        return flashModes;
    }

    public void takePicture(PictureCallback pictureCallback) {
        // Calls made while a capture is pending or the preview is stopped are ignored until
        // resumePreview.
        if(previewPaused) return;

        this.previewPaused = true;

        CameraPreview preview = this;
        // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
        this.camera.takePicture(null, null, (data, camera) ->
                preview.notifyPictureTaken(pictureCallback, data, camera));
    }
}
