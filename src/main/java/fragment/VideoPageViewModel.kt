/*
 * Decides whether the page's video may be shown, and drives its player. Construction runs the
 * access check. With no access request, access is granted at once. Otherwise each DataState from
 * an interactor flow is mapped by updateAccessState into a VideoPageState, which is published
 * through LiveData; requestAccess follows the same path through the request interactor. The view
 * reads the state, creates the player with ensureVideoPlayer, loads it with updateVideoPlayer and
 * frees it with releaseVideoPlayer.
 */
package fragment

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.match.data.EventDateStatus
import de.elmenex.messeapp.core.tools.resString
import app.dialog.DataState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.match.UserProfileStore
import app.request.AccessProvider
import video.EventDateCheckAccessInteractor
import video.EventDateRequestAccessInteractor
import video.EventDateVideoAccess
import video.VideoAccessRequest
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
class VideoPageViewModel @AssistedInject constructor(
    private val eventDateCheckAccessInteractor: EventDateCheckAccessInteractor,
    private val eventDateRequestAccessInteractor: EventDateRequestAccessInteractor,
    @Assisted private val videoUrl: String,
    @Assisted private val videoAccess: VideoAccessRequest?,
) : ViewModel() {
    /**
     * Supplies the per-screen video URL and access request, which Dagger cannot inject.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(videoUrl: String, videoAccess: VideoAccessRequest?): VideoPageViewModel
    }

    sealed class AccessResult
    object AccessGranted : AccessResult()
    data class AccessMissing(
        val name: String,
        val accessKind: AccessKind
    ) : AccessResult()

    sealed class AccessKind
    data class Ticket(val ticketUrl: String) : AccessKind()
    data class Backoffice(val requested: Boolean) : AccessKind()

    /**
     * Created lazily by ensureVideoPlayer and set back to null on release, so every player call
     * below is null-safe.
     */
    private var videoPlayer: ExoPlayer? = null
    private val stateLiveData = MutableLiveData(VideoPageState())
    private val dataSource: UserProfileStore = AppGlobals.database.userProfileStore()

    init {
        checkAccess()
    }

    private fun checkAccess() {
        // The captured state's dialog queue is the same object in every later copy, because copy
        // keeps references, so clearing it in the catch block clears the live queue.
        val state = stateLiveData.value ?: return
        when (val access = videoAccess) {
            // No access request means the video is freely viewable, so no loading phase is shown.
            null -> { stateLiveData.value = state.copy(isLoading = false, accessStatus = AccessGranted) }
            is EventDateVideoAccess -> {
                eventDateCheckAccessInteractor.execute(access.eventDateId).onEach { dataState ->
                    state.handleDataStateDialog(dataState.message)
                    updateAccessState(access, dataState)
                }.catch { thr ->
                    Log.e("VideoPageViewModel", "checkAccess error", thr)
                    state.stateMessageQueue.clear()
                    // Restores the state captured when the call began, so any access status
                    // emitted before the error is replaced by that earlier value.
                    stateLiveData.value = state.copy(isLoading = false)
                }.launchIn(viewModelScope)
            }
        }
    }

    fun requestAccess() {
        val state = stateLiveData.value ?: return
        // Without an access request there is nothing to ask for, so the call does nothing.
        val access = videoAccess ?: return

        when (access) {
            is EventDateVideoAccess -> {
                eventDateRequestAccessInteractor.execute(access.eventDateId).onEach { dataState ->
                    state.handleDataStateDialog(dataState.message)
                    updateAccessState(access, dataState)
                }.catch { thr ->
                    Log.e("VideoPageViewModel", "requestAccess error", thr)
                    state.stateMessageQueue.clear()
                    stateLiveData.value = state.copy(isLoading = false)
                }.launchIn(viewModelScope)
            }
        }
    }

    private fun updateAccessState(
        videoAccess: VideoAccessRequest,
        dataState: DataState<EventDateStatus>,
    ) {
        val oldState = stateLiveData.value ?: return
        stateLiveData.value = oldState.copy(
            isLoading = dataState.isLoading,
            accessStatus = when (dataState.data) {
                // A null result that is still loading keeps the queued dialogs; a finished null
                // result discards them and clears the access status.
                null -> { if (!dataState.isLoading) oldState.stateMessageQueue.clear(); null }
                // Example: UNAUTHORIZED for a BACKOFFICE request gives AccessMissing(name,
                // Backoffice(false)), so the UI can offer a request; a later REQUESTED gives
                // Backoffice(true).
                EventDateStatus.UNAUTHORIZED -> AccessMissing(
                    videoAccess.name,
                    when (videoAccess.accessKind) {
                        AccessProvider.BACKOFFICE -> Backoffice(false)
                        AccessProvider.TICKET -> Ticket(resString(R.string.ticketshop_url))
                        // An UNAUTHORIZED status for a PUBLIC access kind throws; because this
                        // runs inside onEach, the flow's catch block handles it.
                        AccessProvider.PUBLIC -> throw IllegalStateException()
                    }
                )
                EventDateStatus.REQUESTED -> AccessMissing(videoAccess.name, Backoffice(true))
                EventDateStatus.GRANTED -> AccessGranted
            }
        )
    }

    fun ensureVideoPlayer(context: Context, playWhenReady: Boolean) {
        // Builds the player only once; later calls keep the existing player and ignore
        // playWhenReady.
        if (videoPlayer == null) {
            val player = ExoPlayer.Builder(context).build()
            player.setRepeatMode(2)
            player.setPlayWhenReady(playWhenReady)
            videoPlayer = player
        }
    }

    fun onEvent(event: VideoPageEvent) {
        when (event) {
            // Lets the view re-run the access check or send an access request.
            VideoPageEvent.CheckAccessEvent -> checkAccess()
            VideoPageEvent.RequestAccessEvent -> requestAccess()
        }
    }

    fun releaseVideoPlayer() {
        videoPlayer?.stop()
        videoPlayer?.release()
        // Setting the field to null lets the next ensureVideoPlayer call build a fresh player.
        videoPlayer = null
    }

    fun updateVideoPlayer(position: Long, playWhenReady: Boolean) {
        // Does nothing unless ensureVideoPlayer ran first; each call reloads the media from
        // videoUrl and seeks to the given position.
        val mediaItem = MediaItem.fromUri(videoUrl)
        videoPlayer?.setMediaItem(mediaItem)
        videoPlayer?.prepare()
        videoPlayer?.seekTo(position)
        if (playWhenReady) {
            videoPlayer?.play()
        }
    }

    fun getStateLiveData(): LiveData<VideoPageState> = stateLiveData
    fun getVideoPlayer(): ExoPlayer? = videoPlayer

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            videoUrl: String,
            videoAccess: VideoAccessRequest?,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and always returns the assisted-created model, so this factory
            // serves only VideoPageViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(videoUrl, videoAccess) as T
            }
        }
    }
}
