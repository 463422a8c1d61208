package app.topicconfig

import androidx.fragment.app.Fragment
import app.pages.PageItem
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.fragments.TopicDetailFragment
import javax.inject.Inject

class TopicConfigPage @Inject constructor(): PageItem() {

    private val TOPIC_CONFIG_DETAILS_KEY: String? = AnalyticsTracker.PageRoute.TOPIC_CONFIG_DETAILS.toString()

    override fun getPageKey(): String? = TOPIC_CONFIG_DETAILS_KEY

    override fun createFragment(): Fragment =
        TopicDetailFragment()

    fun setTopicConfigId(topicConfigId: String) {
        // The id travels in the page's arguments (handed on to its fragment) under
        // TOPIC_CONFIG_ID_KEY, the key any reader of these arguments must use.
        arguments.putString(TOPIC_CONFIG_ID_KEY, topicConfigId)
    }

    companion object {
        val TOPIC_CONFIG_ID_KEY = "topicConfigId"
    }
}
