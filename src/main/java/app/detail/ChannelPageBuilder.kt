/*
 * Creates ChannelDetailPage instances through the injected provider and assigns the required
 * channel id after construction. build throws IllegalArgumentException unless setChannelId was
 * called first.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class ChannelPageBuilder @Inject constructor(pageItemProvider: Provider<ChannelDetailPage>) : PageItemBuilder<ChannelPageBuilder, ChannelDetailPage>(
    pageItemProvider
) {

    private var channelId: String? = null

    override fun build(): ChannelDetailPage {
        val channelId = channelId ?: throw IllegalArgumentException("channelId must be set")
        return super.build().apply {
            this.channelId = channelId
        }
    }

    fun setChannelId(channelId: String) = apply {
        this.channelId = channelId
    }
}
