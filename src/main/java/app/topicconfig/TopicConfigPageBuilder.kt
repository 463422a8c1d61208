/*
 * Builds a TopicConfigPage through the provider-backed base builder and writes the stored topic id
 * into it. setTopicConfigId must come before build(), or the unset lateinit field throws.
 */
package app.topicconfig

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class TopicConfigPageBuilder @Inject constructor(provider: Provider<TopicConfigPage>?) :
    PageItemBuilder<TopicConfigPageBuilder, TopicConfigPage>(provider) {

    private lateinit var topicConfigId: String

    override fun build(): TopicConfigPage {
        val fragment = super.build()
        fragment.setTopicConfigId(topicConfigId)
        return fragment
    }

    fun setTopicConfigId(topicConfigId: String): TopicConfigPageBuilder {
        this.topicConfigId = topicConfigId
        return this
    }
}
