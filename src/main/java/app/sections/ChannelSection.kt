package app.sections

import app.category.sections.ChannelStatusItem
import app.injection.SectionItem
import java.util.Date

/**
 * The live channel of an event date: its stream is upcoming, live or over, shown by one
 * ChannelStatusItem.
 */
open class ChannelSection : SectionBlock.BlockRenderer<ChannelData>() {
    override fun buildItems(data: ChannelData): List<SectionItem> = listOf(ChannelStatusItem(channelData = data))
}

/**
 * sectionId is the cell's title, channelId the channel the cell opens, subtitle the line under the
 * status; the channel is live from start until end.
 */
data class ChannelData(
    val sectionId: String?,
    val channelId: String?,
    val subtitle: String?,
    val start: Date,
    val end: Date,
) : SectionData
