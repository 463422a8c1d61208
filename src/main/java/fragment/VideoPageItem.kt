/*
 * Describes a video page that requires login: the factory sets its URL and optional event-date
 * access, FragmentComponent displays it, and the page key is the video route plus the URL.
 */
package fragment

import app.di4.CoroutineScopes
import app.pages.PageItem
import video.EventDateVideoAccess
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.activities.HomeActivityHost
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class VideoPageItem
@Inject constructor() : PageItem(), CoroutineScope {

    private val scope = CoroutineScopes.createScope("VideoPageItem")
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    lateinit var videoUrl: String
    // Computed on first read, so videoUrl must be set before getPageKey is called; the key then
    // stays fixed.
    private val videoPageKey by lazy { AnalyticsTracker.PageRoute.VIDEO.toString() + videoUrl }

    var eventDate: EventDateVideoAccess? = null

    // Defaults to HomeActivityHost and is not reassigned in this class.
    private var activityClass: Class<out BaseActivity2>? = HomeActivityHost::class.java

    init {
        requiresLogin = true
    }

    override fun createFragment(): FragmentComponent {
        return FragmentComponent()
    }

    override fun getPageKey(): String {
        return videoPageKey
    }

    override fun getDefaultActivityClass(): Class<out BaseActivity2>? {
        return activityClass
    }

    companion object
}
