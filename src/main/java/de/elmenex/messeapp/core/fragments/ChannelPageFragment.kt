/*
 * Plays a channel's video, with a portrait detail screen and a landscape fullscreen screen. It
 * switches between them by changing the activity's requested orientation. The view model owns the
 * player and the isTogglingFullscreen flag. enterFullscreen and exitFullscreen set that flag
 * before rotating, so onStop and onDestroyView keep the player and onViewCreated skips reloading.
 * Both layouts observe channelLoadingStatusLiveData and turn each status into view visibility and
 * player controls, restoring the saved position on DONE. Every status update also reschedules a
 * delayed reload on mainHandler, timed to the boundary with the next event date.
 */
package de.elmenex.messeapp.core.fragments

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.binding.FragmentChannelPageBinding
import app.binding.LandscapeChannelBinding
import app.detail.ChannelDetailPage
import app.extensions.layoutInflater
import app.extensions.hide
import app.extensions.show
import app.realm.model.RealmContent
import app.request.AccessProvider
import app.viewmodel.ChannelViewModelFactory
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.match.data.EventDateStatus
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.viewmodels.ChannelPageViewModel
import de.elmenex.messeapp.core.viewmodels.ChannelPageViewModel.LoadingStatus

class ChannelPageFragment : HiltFragment() {

    /**
     * Holds the current orientation, so the screen only turns when enterFullscreen or
     * exitFullscreen request a new orientation.
     */
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_LOCKED

    @LayoutRes
    override val layoutRes = LayoutIds.fragmentChannelPage

    /**
     * Assigned only by setupPortraitLayout; the landscape setup assigns landscapeBinding instead.
     */
    private var portraitBinding: FragmentChannelPageBinding? = null

    private var landscapeBinding: LandscapeChannelBinding? = null

    private val viewModel: ChannelPageViewModel by viewModels {
        // Requires the page item to be a ChannelDetailPage with a channelId; otherwise the !!
        // throws when the view model is first created.
        ChannelViewModelFactory.forChannel(getPageItem<ChannelDetailPage>()?.channelId!!)
    }

    /**
     * Carries only the delayed reload posted by scheduleEventDateRefresh;
     * removeCallbacksAndMessages(null) cancels it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * In landscape, back leaves fullscreen and answers false instead of the base class decision.
     */
    override fun popOnBackPressed() = if (isLandscape()) {
        exitFullscreen()
        false
    } else {
        super.popOnBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restore saved state if available
        val playbackPosition = savedInstanceState?.getLong("playbackPosition", 0L) ?: 0L
        // Without saved state, playback starts at position 0 and plays once ready.
        val playWhenReady = savedInstanceState?.getBoolean("isPlaying", true) ?: true

        // The player must exist before either setup method attaches it to its playerView.
        viewModel.ensureVideoPlayer(view.context, playWhenReady)
        if (isLandscape()) {
            setupLandscapeLayout(view, playbackPosition, playWhenReady)
        } else {
            setupPortraitLayout(view, playbackPosition, playWhenReady)
        }

        Log.i(
                "ChannelPageFragment",
                "isTogglingFullscreen: ${viewModel.isTogglingFullscreen}   eventDateInfo == null: ${viewModel.eventDateInfo == null }"
        )
        // load data if not toggling fullscreen (orientation change)
        if (!viewModel.isTogglingFullscreen) {
            // During a rotation the view model already holds the data, and LiveData replays its
            // last status to the new observer, so no second fetch is started.
            viewModel.loadChannelDetails()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Once the recreated view starts, the toggle is over, so later stops and view teardowns
        // count as real ones.
        viewModel.isTogglingFullscreen = false
        AppUtils.setKeepScreenOn(true)
    }

    override fun onStop() {
        super.onStop()
        // Pause the video player but ignore orientation change changed rotation (on/off)
        if (!viewModel.isTogglingFullscreen) {
            // Pausing and dropping keep-screen-on are skipped during a fullscreen toggle, so
            // playback continues across the rotation.
            viewModel.videoPlayer?.pause()
            AppUtils.setKeepScreenOn(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save current position and playback state if player is initialized
        viewModel.videoPlayer?.let { player ->
            outState.putLong("playbackPosition", player.currentPosition)
            // These keys are read back in onViewCreated; if there is no player, nothing is saved
            // and the defaults apply.
            outState.putBoolean("isPlaying", player.isPlaying)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!viewModel.isTogglingFullscreen) {
            // The player and the pending reload survive a fullscreen toggle; only a real teardown
            // releases the player and cancels the reload.
            viewModel.releaseVideoPlayer()
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun setupLandscapeLayout(view: View, position: Long, isPlaying: Boolean) {
        // Hides the status and navigation bars in sticky immersive mode, which the exitFullscreen
        // method undoes.
        activity.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN)

        // Inflate landscape layout and add it to the root view
        val rootView = view.rootView as ViewGroup
        // Attached to the root view, on top of the fragment's own portrait layout instead of
        // replacing it.
        val binding = LandscapeChannelBinding.inflate(
                view.layoutInflater,
                rootView,
                true
        )

        // Configure player view
        binding.playerView.player = viewModel.videoPlayer

        // The same fullscreen button shows the exit icon here and leads back to portrait.
        binding.playerView.findViewById<ImageView>(ViewIds.exo_fullscreen_icon).apply {
            setImageResource(ResourceIdsMain.fullscreenExitIcon)
            setOnClickListener {
                exitFullscreen()
            }
        }

        // Observe ViewModel's channelLoadingStatusLiveData and update UI accordingly
        viewModel.channelLoadingStatusLiveData.observe(viewLifecycleOwner) { status ->
            binding.playerView.useController = false
            // Each status first resets controls and spinner, and the cases below turn back on what
            // applies; LOADING_INFO falls into else and shows nothing.
            binding.progressVideo.hide()

            scheduleEventDateRefresh()

            when (status) {
                LoadingStatus.INIT, LoadingStatus.LOADING, LoadingStatus.LOADING_ACCESS -> {
                    Log.i("ChannelPageFragment", "landscape - progress visible")
                    binding.progressVideo.show()
                }

                LoadingStatus.DONE -> {
                    binding.playerView.useController = true
                    // Seeks to the position and play state captured when this layout was set up.
                    viewModel.updateVideoPlayer(position, isPlaying)
                }

                LoadingStatus.NO_ACCESS, LoadingStatus.ERROR -> {
                    // Access and error screens exist only in portrait, so these states leave
                    // fullscreen.
                    exitFullscreen()
                }
                else -> {}
            }
        }
        landscapeBinding = binding
    }

    private fun setupPortraitLayout(view: View, position: Long, isPlaying: Boolean) {
        // Binds to the fragment's own view from layoutRes rather than inflating a new one.
        val binding = FragmentChannelPageBinding.bind(view)

        binding.playerView.player = viewModel.videoPlayer

        binding.playerView.findViewById<ImageView>(ViewIds.exo_fullscreen_icon)
                .setOnClickListener {
                    enterFullscreen()
                }

        // A pull-to-refresh stops spinning only inside the block below, which needs a current
        // event date.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadChannelDetails() }

        viewModel.channelLoadingStatusLiveData.observe(viewLifecycleOwner) { status ->

            // Hide all views
            listOf(
                    binding.progressVideo,
                    binding.progressInfo,
                    binding.groupError,
                    binding.groupAccess,
                    binding.recycler
            ).forEach { it.hide() }

            binding.playerView.useController = false

            // When a current event date is known, it is selected on the page item and its channel
            // name becomes the toolbar title.
            viewModel.eventDateInfo?.apply {
                currentEventDate?.apply {
                    getPageItem<ChannelDetailPage>()?.selectEventDate(id)
                    updateToolbarTitle(channel?.name)
                    binding.swipeRefresh.isRefreshing = false
                }
            }

            scheduleEventDateRefresh()

            Log.i("ChannelPageFragment", "portrait - loading status: $status")

            when (status) {
                LoadingStatus.INIT, LoadingStatus.LOADING -> {
                    binding.progressVideo.show()
                    binding.progressInfo.show()
                }

                LoadingStatus.LOADING_ACCESS -> {
                    binding.progressVideo.show()
                    binding.recycler.show()
                }

                LoadingStatus.LOADING_INFO -> {
                    binding.progressInfo.show()
                }

                LoadingStatus.DONE -> {
                    binding.recycler.show()
                    binding.playerView.useController = true
                    viewModel.updateVideoPlayer(position, isPlaying)
                }

                LoadingStatus.NO_ACCESS -> {
                    binding.recycler.show()
                    binding.groupAccess.show()
                    // Without access the player is reset to position 0 and paused.
                    viewModel.updateVideoPlayer(0, false)

                    val eventDate = viewModel.eventDateInfo?.currentEventDate

                    binding.title.text = AppUtils.resFormat(
                            StringIds.noAccessTitle,
                            eventDate?.name
                    )

                    // icons and button text
                    if (eventDate?.accessProvider == AccessProvider.TICKET) {
                        binding.accessIcon.setImageResource(ResourceIdsMain.ticketAccessIcon)
                        binding.accessButton.setText(StringIds.buyTicket)
                    } else {
                        binding.accessIcon.setImageResource(ResourceIdsMain.requestAccessIcon)

                        val accessStatus = viewModel.eventDateAccessStatus?.status

                        if (accessStatus == EventDateStatus.GRANTED ||
                                accessStatus == EventDateStatus.REQUESTED
                        ) {
                            binding.accessButton.setText(StringIds.accessRequested)
                            binding.accessButton.isEnabled = false
                        } else {
                            binding.accessButton.setText(StringIds.requestAccess)
                            binding.accessButton.isEnabled = true
                        }
                    }
                }

                LoadingStatus.ERROR -> {
                    binding.groupError.show()
                }
                else -> {}
            }
        }

        // Reads the current event date at click time. BACKOFFICE creates a request, TICKET opens
        // the first ticket URL if there is one, and other providers do nothing.
        binding.accessButton.setOnClickListener {
            viewModel.eventDateInfo?.currentEventDate?.apply {
                when (accessProvider) {
                    AccessProvider.BACKOFFICE -> {
                        viewModel.createAccessRequest()
                    }

                    AccessProvider.TICKET -> {
                        ticketUrls?.firstOrNull()?.let { ticketUrl ->
                            AppUtils.openUrlOnUiThread(ticketUrl)
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        // Retries the same full load as pull-to-refresh.
        binding.retryButton.setOnClickListener { viewModel.loadChannelDetails() }

        portraitBinding = binding
    }

    private fun scheduleEventDateRefresh() {
        // Each call replaces the previous schedule, so at most one reload is pending. Nothing is
        // scheduled when there is no next event date or it has no start time.
        mainHandler.removeCallbacksAndMessages(null)

        val fromEventDate = viewModel.eventDateInfo?.currentEventDate
        val toEventDate = viewModel.eventDateInfo?.nextEventDate ?: return

        // Realm entries are matched by realmId against the event date id. A missing activity realm
        // or a missing entry gives null.
        val fromRealm = fromEventDate?.let {
            activity?.realm
                ?.where(RealmContent::class.java)
                ?.equalTo("realmId", it.id)
                ?.findFirst()
        }

        val toRealm = activity?.realm
            ?.where(RealmContent::class.java)
            ?.equalTo("realmId", toEventDate.id)
            ?.findFirst()

        // times in millies
        val start = fromRealm?.endDateTime?.time ?: 0L
        // The current date's end defaults to 0, so only the next start counts. Example: current
        // ends 10:00, next starts 10:15, now 10:05 gives delay = 10:15 − 10:05 = 10 minutes.
        val end = toRealm?.startDateTime?.time ?: return

        val delay = maxOf(start, end) - System.currentTimeMillis()
        // If both times are already past, nothing is scheduled.
        if (delay < 0) return

        // Reloading makes the status LiveData emit again, and its observer calls this method to
        // schedule the following boundary.
        mainHandler.postDelayed({ viewModel.loadChannelDetails() }, delay)
    }

    private fun enterFullscreen() {
        // Set before the orientation request, so the portrait view's teardown keeps the player.
        viewModel.isTogglingFullscreen = true
        activity.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN)
        activity.supportActionBar?.hide()
        // After the rotation, isLandscape picks the landscape setup when the view is created
        // again.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun exitFullscreen() {
        viewModel.isTogglingFullscreen = true
        // Clears the immersive flags set on entering fullscreen.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        activity.supportActionBar?.show()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Reads the activity's current configuration, not the requested orientation.
     */
    private fun isLandscape() =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


    companion object
}
