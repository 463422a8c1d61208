/*
 * The view model loads a channel's current event date, decides whether the user may watch it, and
 * publishes the outcome as a LoadingStatus through LiveData. The stream URL depends on both the
 * loaded event date and the current status. updateVideoPlayer only swaps media when that URL
 * differs from the one last applied. ensureVideoPlayer must create the player before
 * updateVideoPlayer has any effect, and releaseVideoPlayer forgets the applied URL so a new player
 * gets its media again.
 */
package de.elmenex.messeapp.core.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.match.BackendHelper
import app.match.UserProfileStore
import app.request.AccessProvider

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.match.data.ChannelFirstEventDateResponseJson
import de.elmenex.messeapp.core.match.data.EventDateAccessStatusResponseJson
import de.elmenex.messeapp.core.match.data.EventDateStatus

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
class ChannelPageViewModel(val channelId: String) : ViewModel() {

    enum class LoadingStatus {
        INIT, LOADING, DONE, NO_ACCESS, LOADING_ACCESS, LOADING_INFO, ERROR
    }

    companion object {
        const val TAG = "ChannelPageViewModel"
    }

    private val _channelLoadingStatusLiveData = MutableLiveData<LoadingStatus>()
    val channelLoadingStatusLiveData: LiveData<LoadingStatus> = _channelLoadingStatusLiveData

    var eventDateInfo: ChannelFirstEventDateResponseJson? = null
        private set

    var eventDateAccessStatus: EventDateAccessStatusResponseJson? = null
        private set

    val userProfileHelper: UserProfileStore = AppGlobals.database.userProfileHelper()

    private fun getChannelUrl(): String? {
        val url = eventDateInfo?.currentEventDate?.channel?.url
        // The URL is withheld only while the status is NO_ACCESS or LOADING_ACCESS, so during a
        // reload (LOADING_INFO) the previous URL is still returned. The status is read from the
        // LiveData value, which postValue updates later on the main thread.
        return if (url != null && _channelLoadingStatusLiveData.value !in listOf(LoadingStatus.NO_ACCESS, LoadingStatus.LOADING_ACCESS)) {
            url
        } else {
            null
        }
    }

    private fun handleEventDateAccessStatusUpdate() {
        // A null access status, for example when the backend returned nothing, falls into the else
        // branch and becomes ERROR.
        when (eventDateAccessStatus?.status) {
            EventDateStatus.UNAUTHORIZED, EventDateStatus.REQUESTED -> {
                _channelLoadingStatusLiveData.postValue(LoadingStatus.NO_ACCESS)
            }

            EventDateStatus.GRANTED -> {
                _channelLoadingStatusLiveData.postValue(LoadingStatus.DONE)
            }

            else -> {
                _channelLoadingStatusLiveData.postValue(LoadingStatus.ERROR)
            }
        }
    }

    fun createAccessRequest() {
        // Returns without any status change when no event date has been loaded yet or no profile
        // is stored.
        val eventDate = eventDateInfo?.currentEventDate ?: return
        val profile = userProfileHelper.getStoredProfile() ?: return
        viewModelScope.launch {
            _channelLoadingStatusLiveData.postValue(LoadingStatus.LOADING_ACCESS)
            eventDateAccessStatus = BackendHelper.createEventDateAccessRequest(eventDate.id, profile.requireId)
            handleEventDateAccessStatusUpdate()
        }
    }

    fun loadChannelDetails() {
        Log.i(TAG, "Load channel details & access")
        viewModelScope.launch {
            _channelLoadingStatusLiveData.postValue(
                if (eventDateInfo == null) {
                    LoadingStatus.LOADING
                } else {
                    LoadingStatus.LOADING_INFO
                }
            )
            delay(200)
            val profile = userProfileHelper.getStoredProfile()
            // A missing profile, or one without an id, ends in ERROR before any backend request is
            // made.
            if (profile?.id == null) {
                _channelLoadingStatusLiveData.postValue(LoadingStatus.ERROR)
                return@launch
            }

            // The previous info is overwritten even with null, after which getChannelUrl returns
            // null and the player is stopped on its next update.
            eventDateInfo = BackendHelper.getChannelFirstEventDate(channelId)
            val name = eventDateInfo?.currentEventDate?.name
            val url = eventDateInfo?.currentEventDate?.channel?.url
            Log.i(TAG, "name: $name, url: $url")

            val eventDate = eventDateInfo?.currentEventDate ?: run {
                _channelLoadingStatusLiveData.postValue(LoadingStatus.ERROR)
                return@launch
            }

            // Public event dates skip the access check, and eventDateAccessStatus keeps whatever
            // value it had before.
            if (eventDate.accessProvider == AccessProvider.PUBLIC) {
                _channelLoadingStatusLiveData.postValue(LoadingStatus.DONE)
            } else {
                eventDateAccessStatus = BackendHelper.getEventDateAccessStatus(eventDate.id, profile.requireId)
                handleEventDateAccessStatusUpdate()
            }
        }
    }

    var isTogglingFullscreen = false

    // region Video Player
    var videoPlayer: ExoPlayer? = null
        private set

    private var currentMediaUrl: String? = null
    fun updateVideoPlayer(contentPositionMs: Long, playWhenReady: Boolean) {
        // use current media url from calculated channel url from event date & access info
        val mediaUrl = getChannelUrl()
        Log.i("ChannelPageFragment", "Current media url: $mediaUrl")
        // An unchanged URL, including null twice in a row, returns early so playback position and
        // state are not reset.
        if (currentMediaUrl == mediaUrl) {
            return
        }
        currentMediaUrl = mediaUrl
        if (mediaUrl == null) {
            videoPlayer?.stop()
            videoPlayer?.removeMediaItem(0)
            return
        }

        val mediaItem = MediaItem.fromUri(mediaUrl)
        videoPlayer?.setMediaItem(mediaItem)
        videoPlayer?.prepare()
        videoPlayer?.seekTo(contentPositionMs)
        if (playWhenReady) {
            videoPlayer?.play()
        }
    }

    fun ensureVideoPlayer(context: Context, playWhenReady: Boolean) {
        if (videoPlayer != null) {
            return
        }

        videoPlayer = ExoPlayer.Builder(context).build().apply {
            // 2 is ExoPlayer's Player.REPEAT_MODE_ALL, so the stream loops.
            setRepeatMode(2)
            setPlayWhenReady(playWhenReady)
        }
    }

    fun releaseVideoPlayer() {
        videoPlayer?.stop()
        videoPlayer?.release()
        // Clearing the remembered URL makes the next updateVideoPlayer load media into a freshly
        // created player even if the URL did not change.
        currentMediaUrl = null
        videoPlayer = null
    }
    // endregion
}
