package app.sections

import java.util.Date

/**
 * A channel's live status for app.category.sections.ChannelStatusItem: the channel, when it starts and ends, and the
 * line shown under its status. The section id is also the cell's title.
 */
data class ChannelData(
    val sectionId: String?,
    val channelId: String?,
    val start: Date,
    val end: Date,
    val subtitle: String?
) : SectionData
