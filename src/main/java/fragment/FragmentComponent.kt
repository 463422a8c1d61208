/*
 * Hosts a video page that renders view model state as a loading indicator, the playing video, or
 * an access prompt with a buy or request button. The fullscreen icon and back press switch between
 * locked landscape and locked portrait. When system auto-rotate is on, an orientation listener
 * hands rotation back to the user once the device physically matches the lock. The screen stays on
 * between onStart and onStop, the player pauses on stop and is released with the view, and
 * FullscreenActivity controls hide in landscape.
 */
package fragment

import android.content.pm.ActivityInfo
import app.pages.PageItem
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.binding.FragmentVideoPageBinding
import app.extensions.hide
import app.extensions.show
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.FullscreenActivity
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DeviceOrientationListener
import de.elmenex.messeapp.core.tools.DeviceOrientationListener.Orientation
import javax.inject.Inject

open class FragmentComponent : InjectedFragment() {

    private lateinit var binding: FragmentVideoPageBinding

    /**
     * Lazy because requireContext needs the fragment attached. The lock is lifted to
     * SCREEN_ORIENTATION_USER once the device matches it: a portrait request with a PORTRAIT
     * reading, or a landscape request with LANDSCAPE or REVERSED_LANDSCAPE. The listener then
     * disables itself, so it acts once per enable. Example: tapping fullscreen while upright locks
     * landscape, and after the phone is turned sideways rotation is free again.
     */
    private val orientationController: DeviceOrientationListener by lazy {
        DeviceOrientationListener(requireContext(), samplingPeriod = 3, listener = { orientation ->
            val canRotate = (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
                    orientation == Orientation.PORTRAIT) ||
                    (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                            orientation in listOf(Orientation.LANDSCAPE, Orientation.REVERSED_LANDSCAPE))
            if (canRotate) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                orientationController.disable()
            }
        })
    }

    private val viewModel: VideoPageViewModel by viewModels {
        // The cast throws ClassCastException unless this fragment's page item is a VideoPageItem;
        // its url and possibly null eventDate reach the factory on first access.
        val pageItem = getPageItem<PageItem>() as VideoPageItem
        VideoPageViewModel.provideFactory(
            assistedFactory = viewModelFactory,
            videoUrl = pageItem.videoUrl,
            videoAccess = pageItem.eventDate
        )
    }

    @Inject
    lateinit var playerSettings: AbstractAppSettings

    @Inject
    lateinit var viewModelFactory: VideoPageViewModel.AssistedFactory

    @Inject
    lateinit var topicManager: TopicManager

    /**
     * locks landscape, or hands rotation back to the user if the device already is in landscape
     */
    private fun lockLandscape() {
        // The listener is enabled only when system auto-rotate is on; otherwise the requested lock
        // holds until the user toggles again.
        activity.requestedOrientation = when (orientationController.currentOrientation) {
            Orientation.LANDSCAPE, Orientation.REVERSED_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER
            else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        if (isAutoRotateEnabled()) orientationController.enable()
    }

    /**
     * locks portrait, or hands rotation back to the user if the device already is in portrait
     */
    private fun lockPortrait() {
        activity.requestedOrientation = when (orientationController.currentOrientation) {
            Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_USER
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (isAutoRotateEnabled()) orientationController.enable()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only FullscreenActivity hosts react; controls hide in landscape and show in any other
        // orientation.
        if (isLandscape) (activity as? FullscreenActivity)?.hideControls() else (activity as? FullscreenActivity)?.showControls()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Auto-hide is switched off on FullscreenActivity hosts, leaving onConfigurationChanged to
        // hide or show the controls.
        super.onCreateView(inflater, container, savedInstanceState)
        (activity as? FullscreenActivity)?.setAutoHideEnabled(false)
        binding = FragmentVideoPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view and set up again in onViewCreated for a new view;
        // the listener is disabled so it cannot change orientation afterwards.
        viewModel.releaseVideoPlayer()
        orientationController.disable()
    }

    override fun onStart() {
        super.onStart()
        AppUtils.setKeepScreenOn(true)
    }

    override fun onStop() {
        super.onStop()
        // getVideoPlayer may return null, in which case nothing is paused; keep-screen-on is
        // cleared to mirror onStart.
        viewModel.getVideoPlayer()?.pause()
        AppUtils.setKeepScreenOn(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.ensureVideoPlayer(context = view.context, playWhenReady = true)
        binding.playerView.player = viewModel.getVideoPlayer() // Attach the player
        binding.playerView.findViewById<ImageView>(ViewIds.exo_fullscreen_icon).setOnClickListener {
            if (isLandscape) lockPortrait() else lockLandscape()
        }
        // Each state resets useController, shows progress only while loading and hides both groups
        // before showing at most one, so nothing from a previous state lingers; while loading
        // nothing more is shown.
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            binding.playerView.useController = true
            binding.progress.isVisible = state.isLoading
            listOf(binding.groupContent, binding.groupAccess).forEach(View::hide)
            if (state.isLoading) return@observe
            when (state.accessStatus) {
                VideoPageViewModel.AccessGranted -> {
                    binding.groupContent.show()
                    binding.playerView.useController = true
                    viewModel.updateVideoPlayer(0L, true)
                }

                // A null access status leaves both groups hidden.
                null -> Unit

                is VideoPageViewModel.AccessMissing -> {
                    // Controls are turned off so the player cannot be operated behind the access
                    // prompt; the message includes the status name.
                    binding.playerView.useController = false
                    binding.groupAccess.show()
                    binding.accessMessage.text = AppUtils.resFormat(
                        StringIds.video_access_missing,
                        state.accessStatus.name
                    )
                    // Ticket access gets a button opening its ticketUrl; Backoffice access gets a
                    // request button that is disabled and relabelled once requested is true.
                    when (val accessKind = state.accessStatus.accessKind) {
                        is VideoPageViewModel.Ticket -> {
                            binding.accessIcon.setImageResource(
                                ResourceIdsMain.ic_access_ticket
                            )
                            binding.accessButton.setText(StringIds.video_buy_ticket)
                            binding.accessButton.setOnClickListener {
                                AppUtils.openUrlOnUiThread(accessKind.ticketUrl)
                            }
                        }

                        is VideoPageViewModel.Backoffice -> {
                            binding.accessIcon.setImageResource(
                                ResourceIdsMain.ic_access_request
                            )
                            binding.accessButton.isEnabled = !accessKind.requested
                            binding.accessButton.setText(
                                if (accessKind.requested) StringIds.video_access_requested
                                else StringIds.video_request_access
                            )
                            binding.accessButton.setOnClickListener {
                                viewModel.onEvent(VideoPageEvent.RequestAccessEvent)
                            }
                            // Both buttons send the same RequestAccessEvent.
                            binding.secondaryButton.setOnClickListener {
                                viewModel.onEvent(VideoPageEvent.RequestAccessEvent)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * In landscape, back only drops to portrait and returns false; otherwise the layout is removed
     * from the window's root view before the default handling decides.
     */
    override fun popOnBackPressed(): Boolean =
        if (isLandscape) {
            lockPortrait()
            false // Stay on the page, only leave landscape
        } else {
            (view?.rootView as? ViewGroup)?.removeView(binding.root)
            super.popOnBackPressed()
        }

    /**
     * checks if app can rotate automatically based on user preference
     */
    private fun isAutoRotateEnabled() =
        Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    /**
     * checks if device is currently in landscape orientation
     */
    private val isLandscape get() = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Starts unlocked; locks come only from the fullscreen icon and back press.
     */
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_USER

    companion object
}
