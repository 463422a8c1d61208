/*
 * Plays one news item as a story: a row of progress bars, one per media entry, shows images for a
 * timed four-second animation and videos in an ExoPlayer whose position fills the bar. The view
 * model owns the current index, and the observer of its index LiveData resets the bars, stops the
 * player and loads the media at that index. Taps on the overlay move back or forward, and holding
 * it pauses. onResume sets the resumed flag, builds the player and resumes, while onPause pauses,
 * releases the player and clears the flag. Progress only starts while that flag is set.
 */
package de.elmenex.messeapp.core.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.viewModels
import app.bottomsheet.ContentBottomSheetDialog
import com.squareup.picasso.Picasso
import app.binding.ContainerItemBinding
import app.binding.MediaItemBinding
import app.binding.TitleFrameBinding
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.LinkHandler
import app.extensions.hide
import app.extensions.layoutInflater
import app.extensions.show
import app.files.RemoteFile
import javax.inject.Inject
import app.detailpage.MatchListsPageItem
import app.detailpage.NewsItemPageItem
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import app.viewmodel.NewsItemViewModel

open class NewsItemStoryFragment : HiltListFragmentBase() {

    companion object

    @Inject
    lateinit var actionHandler: LinkHandler

    private val viewModel: NewsItemViewModel by viewModels({ this })
    /**
     * Null unless the news item page's parent is a MatchListsPageItem, in which case refresh
     * forwarding and adjacent-item preloading are skipped.
     */
    private val page: MatchListsPageItem? get() = getPageItem<NewsItemPageItem>()?.parentPage as? MatchListsPageItem
    /**
     * Private and never reassigned, so selectNewsItem always receives 0.
     */
    private var pageIndex: Int = 0
    /**
     * Resolved once on first use; if there is no page item or no newsItemId, commitSuicide is
     * called before a value is returned.
     */
    val pageTag: String by lazy {
        getPageItem<NewsItemPageItem>()?.newsItemId ?: run {
            commitSuicide()
            ""
        }
    }

    private lateinit var binding: MediaItemBinding
    /**
     * Built in the same order as newsItem.media, so bar i belongs to media i.
     */
    private lateinit var progressBarBindings: List<ContainerItemBinding>

    private fun startMediaProgress(mediaIndex: Int) {
        with(binding) {
            startProgressAnimation(progressBarBindings[mediaIndex].contentView)
        }
    }

    /**
     * Any previous animator and pending video poll are cancelled first, so only one source drives
     * the bars. Nothing starts while the fragment is not resumed.
     */
    private fun startProgressAnimation(progressBar: View) {
        cancelProgressAnimation()
        if (!resumed) return
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 4000L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                setProgressWidth(progressBar, value)
                // The field is cleared before next() so that a later resumeStory starts a fresh
                // animation instead of resuming a finished one.
                if (value.toDouble() >= 1.0) {
                    progressAnimator = null
                    viewModel.next()
                }
            }
            start()
        }
    }

    private var progressAnimator: ValueAnimator? = null

    private fun cancelProgressAnimation() {
        // Listeners are removed before cancelling, so the old animator can no longer resize a bar
        // or call next().
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()
        progressAnimator = null

        handler.removeCallbacks(progressRunnable)
    }

    /**
     * Mirrors onResume/onPause and gates animation start, video playback in the index observer,
     * and position polling.
     */
    private var resumed = false
    private var player: ExoPlayer? = null

    /**
     * Main-looper handler that reposts progressRunnable every 50 ms while a video plays.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val progressRunnable = Runnable { updateStoryProgress() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // If the news item cannot be selected, the fragment calls commitSuicide and creates no
        // view.
        if (!viewModel.selectNewsItem(pageTag, pageIndex)) {
            commitSuicide()
            return null
        }
        val newsItem = viewModel.newsItem
        val binding = MediaItemBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.apply {
            // The container is cleared so the number of bars always equals newsItem.media.size.
            linearLayout.removeAllViews()
            progressBarBindings = newsItem.media.map {
                ContainerItemBinding.inflate(root.layoutInflater, linearLayout, true /*attachToParent*/)
            }
            newsItem.exhibitor?.pictureUrl?.let {
                Picasso.with(root.context)
                    .load(it)
                    .into(imageThree)
            } ?: run {
                imageThree.setImageResource(ResourceIdsMain.noA1)
            }
            textThree.text = newsItem.exhibitor?.name
            // Pauses the story, then opens a sheet with an exhibitor entry and every link after
            // the first. Dismissing the sheet by any path resumes the story.
            imageTwo.setOnClickListener {
                context?.let { context ->
                    pauseStory()
                    val dialog = ContentBottomSheetDialog(context)
                    dialog.contentProvider = { contentContainer ->
                        newsItem.exhibitor?.let { exhibitor ->
                            TitleFrameBinding.inflate(layoutInflater, contentContainer, true).apply {
                                titleText.setText(StringIds.deeplink_exhibitor)
                                frameContainer.setOnClickListener {
                                    dialog.dismiss()
                                    pageManager.organizationDetailPageItemBuilder.withOrganizationId(exhibitor.id).build().displayPage()
                                }
                            }
                        }
                        // the first link is already shown in the bottom sheet of the story
                        newsItem.links.drop(1).forEach { link ->
                            TitleFrameBinding.inflate(layoutInflater, contentContainer, true).apply {
                                titleText.text = link.text
                                frameContainer.setOnClickListener {
                                    dialog.dismiss()
                                    actionHandler.handleRawLink(null, link.type, link.url)
                                }
                            }
                        }
                    }
                    dialog.setOnDismissListener { resumeStory() }
                    dialog.show()
                }
            }
            imageOne.setOnClickListener {
                commitSuicide()
            }
            // Only the first link gets the inline button; with no links the group is hidden.
            newsItem.links.firstOrNull()?.let { link ->
                show(group)
                textOne.text = link.text
                textOne.setOnClickListener {
                    actionHandler.handleRawLink(null, link.type, link.url)
                }
            } ?: hide(group)
        }
        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            // a tap on the left third goes back, anywhere else forward
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Integer division: with an overlay 300 px wide, x < 100 goes to previous().
                if (e.x < binding.overlayView.width / 3) viewModel.previous() else viewModel.next()
                return true
            }
            override fun onDown(e: MotionEvent): Boolean = true
        }
        val gestureDetector = GestureDetectorCompat(requireContext(), gestureListener)
        // ACTION_DOWN pauses and ACTION_UP/ACTION_CANCEL resumes, so holding a finger down freezes
        // the story. The detector result decides whether the event is consumed.
        binding.overlayView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                resumeStory()
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                pauseStory()
            }
            gestureDetector.onTouchEvent(event) || view.performClick()
        }
        // Bars before the index are filled and the rest emptied: for index 2 of 4, bars 0 and 1
        // read 1f and bars 2 and 3 read 0f. A non-null refreshing value is only forwarded to the
        // page and loads no media.
        viewModel.getIndexLiveData().observe(viewLifecycleOwner) { (index, refreshing) ->
            cancelProgressAnimation()
            player?.stop()
            preloadImages()
            progressBarBindings.forEachIndexed { i, barBinding ->
                val progress = if (i < index) 1f else 0f
                setProgressWidth(barBinding.contentView, progress)
            }
            if (refreshing != null) {
                page?.setRefreshing(refreshing)
            } else {
                newsItem.media[index]?.let { media ->
                    val url = media.url
                    if (media.hasVideoType) {
                        show(binding.playerView)
                        hide(binding.cropImage)
                        // Videos start only when resumed. The first one builds the player via
                        // preparePlayer, and later ones reuse it with a new MediaItem.
                        if (resumed) {
                            if (player == null) {
                                preparePlayer()
                                player?.play()
                            } else {
                                val mediaItem = MediaItem.fromUri(url)
                                player?.setMediaItem(mediaItem)
                                player?.seekTo(1L)
                                player?.prepare()
                                player?.play()
                            }
                        }
                    } else {
                        hide(binding.playerView)
                        show(binding.cropImage)
                        Picasso.with(binding.root.context)
                            .load(url)
                            .placeholder(ResourceIdsMain.noA)
                            .into(binding.cropImage)
                        // Images get the timed bar animation, again only while resumed.
                        if (resumed) startMediaProgress(index)
                    }
                }
            }
        }
        return this.binding.root
    }

    /**
     * Warms Picasso's cache for the next media and for the first media of adjacent news items;
     * videos are skipped.
     */
    private fun preloadImages() {
        collectMediaItems().forEach { media ->
            if (!media.hasVideoType) Picasso.with(context).load(media.url).fetch()
        }
    }

    /**
     * Absent parts are dropped: a null next media or a missing page simply contributes nothing to
     * the flattened list.
     */
    private fun collectMediaItems(): List<RemoteFile> =
        listOfNotNull(
            listOfNotNull(viewModel.getNextMedia()),
            page?.getAdjacentNewsItemIds()?.filterNotNull()?.let(viewModel::findFirstMedia)
        ).flatten()

    /**
     * The bar width is a percent of its constraint (0f empty, 1f full). The bar's layoutParams
     * must be ConstraintLayout.LayoutParams, or the cast throws.
     */
    private fun setProgressWidth(progressBar: View, width: Float) {
        val params = progressBar.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = width
        progressBar.requestLayout()
    }

    /**
     * Returns without building anything unless the current media is a video. The player is
     * prepared with playWhenReady false, so callers must call play().
     */
    private fun preparePlayer() {
        val media = viewModel.getCurrentMedia() ?: return
        if (!media.hasVideoType) return
        val player = ExoPlayer.Builder(requireContext()).build()
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        player.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                events.contains(Player.EVENT_REPEAT_MODE_CHANGED)
            }
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Playback starting kicks off the updateStoryProgress polling loop.
                if (isPlaying) updateStoryProgress()
            }
        })
        binding.playerView.player = player
        val mediaItem = MediaItem.fromUri(media.url)
        player.setMediaItem(mediaItem)
        player.setPlayWhenReady(false)
        player.prepare()
        this.player = player
    }

    /**
     * A paused animator keeps its fraction, so resume continues from the same bar width.
     */
    private fun pauseStory() {
        Log.i("NewsItemStoryFragment", "pauseProgress $tag")
        val media = viewModel.getCurrentMedia() ?: return
        if (media.hasVideoType) {
            player?.pause()
        } else {
            progressAnimator?.pause()
        }
    }

    /**
     * For example, position 6000 ms of a 12000 ms video gives 0.5; minOf caps overshoot at 1f.
     */
    private fun updateStoryProgress() {
        if (!resumed) return
        player?.let { player ->
            val progressFraction = player.currentPosition.toFloat() / player.duration
            val progressValue = minOf(progressFraction, 1f)
            setStoryProgress(progressValue)

            // A finished video advances without rescheduling the poll.
            if (progressValue >= 1f) {
                viewModel.next()
                return
            }

            // Existing posts are removed before reposting, so at most one polling chain runs.
            handler.removeCallbacks(progressRunnable)

            val state = player.playbackState
            if (player.isPlaying || state == Player.STATE_BUFFERING) {
                handler.postDelayed(progressRunnable, 50)
            }
        }
    }

    private fun releasePlayer() {
        val media = viewModel.getCurrentMedia()
        // Any existing player is released; the bar resets to empty only while the current media is a video.
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
            // The view is detached from the released player.
            binding.playerView.player = null
        }
        if (media != null && media.hasVideoType) {
            setStoryProgress(0f)
        }
    }

    /**
     * For images, a paused animator is resumed; if none exists (finished or cancelled), a new one
     * starts for the current index. startProgressAnimation still refuses to start while not
     * resumed.
     */
    fun resumeStory() {
        Log.i("NewsItemStoryFragment", "resumeProgress $tag")
        val media = viewModel.getCurrentMedia() ?: return
        if (media.hasVideoType) {
            player?.play()
        } else {
            progressAnimator?.apply { resume() } ?: run {
                startMediaProgress(viewModel.getCurrentIndex())
            }
        }
    }

    private fun setStoryProgress(progressValue: Float) {
        // Always targets the bar at the view model's current index.
        setProgressWidth(progressBarBindings[viewModel.getCurrentIndex()].contentView, progressValue)
    }

    /**
     * Pausing happens before release and the flag is cleared last, so pauseStory still sees the
     * live player.
     */
    override fun onPause() {
        super.onPause()
        pauseStory()
        releasePlayer()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before resumeStory, because startProgressAnimation returns early while
        // it is false.
        resumed = true
        preparePlayer()
        resumeStory()
        // Marks the item read on every resume, not just the first.
        viewModel.markNewsItemRead()
    }

    override fun onDestroyView() {
        // The animator is stopped before the view goes away, so no update touches destroyed bar
        // views.
        cancelProgressAnimation()
        super.onDestroyView()
    }

}
