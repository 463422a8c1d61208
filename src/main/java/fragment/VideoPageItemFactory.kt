/*
 * Builds VideoPageItems from an explicit URL or an event date, filling in the fields the page item
 * needs.
 */
package fragment

import app.pages.PageItemBuilder
import app.realm.model.RealmContent
import video.EventDateVideoAccess
import javax.inject.Inject
import javax.inject.Provider

class VideoPageItemFactory @Inject constructor(
    pageItemProvider: Provider<VideoPageItem>
) : PageItemBuilder<VideoPageItemFactory, VideoPageItem>(pageItemProvider) {

    private var videoUrl: String? = null

    private var eventDate: RealmContent? = null

    override fun build(): VideoPageItem {
        // An explicit videoUrl wins over the event date's URL; with neither,
        // IllegalArgumentException is thrown before super.build creates an item.
        val url = videoUrl ?: eventDate?.run { getVideoUrl() }
        ?: throw IllegalArgumentException("no videoUrl can be found")

        return super.build().also {
            it.videoUrl = url
            it.eventDate = eventDate?.let(::EventDateVideoAccess)
        }
    }

    fun withEventDate(eventDate: RealmContent) = apply {
        this.eventDate = eventDate
    }
}
