/*
 * Runs a full-screen screen whose status bar, navigation bar and action bar are hidden and shown
 * through delayed tasks on a main-looper Handler. Hiding drops the action bar at once and hides
 * the system bars 300 ms later. Showing restores the system bars at once and the action bar 300 ms
 * later, and each path cancels the other's pending step so a fast toggle cannot leave the bars
 * mixed. An auto-hide timer runs hideControls; it first fires 100 ms after onPostCreate unless
 * setAutoHideEnabled(false) was called before then. controlsVisible records the current state.
 */
package de.elmenex.messeapp.core.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

/**
 * A full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 */
@EActivity(resName = "activity_fullscreen")
open class FullscreenActivity : CoreActivityHiltBase() {
    @ViewById(resName = "fullscreen_content")
    protected lateinit var fullscreenContent: View

    private var toggleOnTap = false
    private var controlsVisible = false
    /**
     * All tasks run on the main looper, so they may touch the window and views. removeCallbacks
     * can cancel them only because each task is one stored Runnable, not a new lambda per call.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideSystemBarsTask = Runnable { hideSystemBars() }
    private val showActionBarTask = Runnable { showActionBar() }
    /**
     * Checked only when a hide is scheduled, so turning it off does not cancel a hide that is
     * already posted.
     */
    private var autoHideEnabled = true

    private val hideControlsTask = Runnable { hideControls() }

    private val touchListener = View.OnTouchListener { view: View, motionEvent: MotionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Restart the auto-hide timer
                scheduleAutoHide(3000)
            }
            MotionEvent.ACTION_UP -> {
                view.performClick()
            }
        }
        false
    }

    private fun scheduleAutoHide(delayMillis: Int) {
        if (!autoHideEnabled) {
            return
        }
        // Removing first keeps at most one pending hide, so each call restarts the countdown. For
        // example, a call at 0 ms with 3000 and another at 2000 ms hides at 5000 ms.
        handler.removeCallbacks(hideControlsTask)
        handler.postDelayed(hideControlsTask, delayMillis.toLong())
    }

    private fun hideSystemBars() {
        // Content is laid out edge to edge under where the bars were; showControls sets this back
        // to true.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, fullscreenContent).let { controller ->
            controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            // With this behavior an edge swipe shows the bars only transiently, so they hide again
            // without another call here.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun showActionBar() {
        supportActionBar?.show()
    }

    private fun toggleControls() {
        if (controlsVisible) {
            hideControls()
        } else {
            showControls()
        }
    }

    fun hideControls() {
        supportActionBar?.hide()
        controlsVisible = false

        // Schedule a runnable to remove the status and navigation bar after a delay
        handler.removeCallbacks(showActionBarTask)
        // Cancelling the pending action-bar show stops a recent showControls from bringing the
        // action bar back after this hide.
        handler.postDelayed(hideSystemBarsTask, 300)
    }

    fun showControls() {
        // Show the system bar
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, fullscreenContent)
            .show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        controlsVisible = true

        // Cancelling the pending system-bar hide stops a recent hideControls from hiding the bars
        // again right after this show.
        handler.removeCallbacks(hideSystemBarsTask)
        handler.postDelayed(showActionBarTask, 300)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewsBound() {
        super.onViewsBound()

        if (toggleOnTap) {
            fullscreenContent.setOnClickListener { toggleControls() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setTranslucentStatusBar(this, true)
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Starts true because the bars stay visible until the first scheduled hide runs.
        controlsVisible = true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        scheduleAutoHide(100)
    }

    override val isToolbarEnabled: Boolean
        get() = true

    fun setAutoHideEnabled(autoHideEnabled: Boolean) {
        this.autoHideEnabled = autoHideEnabled
    }

    override val containerId: Int
        get() = ViewIds.contentContainer

    companion object
}
