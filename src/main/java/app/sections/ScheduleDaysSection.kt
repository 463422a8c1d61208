/*
 * Renders a titled key/value cell that lists the days from ScheduleData. Each day gets one
 * inflated row, with its label as key and that day's entry count as value. The section hides
 * itself when there are no scheduled days.
 */
package app.sections

import android.view.View
import app.binding.KeyValueCellBinding
import app.binding.KeyValueRowBinding
import app.category.sections.KeyValueCell
import app.extensions.layoutInflater
import app.injection.TitledSection
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Cell of [ScheduleDaysBlock]: one row per day the entity is scheduled on (at most [maxDataSize]), with the number
 * of entries scheduled on that day.
 */
class ScheduleDaysSection(
    private val maxDataSize: Int,
    private val realmData: ScheduleDaysBlock.ScheduleData
) : TitledSection<KeyValueCell.KeyValueHolder>(realmData.relatedEntityId) {

    override fun getViewType(): Int = LayoutIds.key_value_cell

    override fun getTitle(): String = AppUtils.resString2(StringIds.schedule)

    override fun isVisible(): Boolean = realmData.scheduledDays.isNotEmpty()

    override fun onBind(holder: KeyValueCell.KeyValueHolder) {
        bindHeader(holder)
        val rows = holder.binding.rowContainer
        // Rows are cleared first because a recycled holder still carries the rows from its
        // previous bind.
        rows.removeAllViews()
        // take caps the rows; for example, 10 days with maxDataSize 7 show the first 7.
        for (day in realmData.scheduledDays.take(maxDataSize)) {
            val row = KeyValueRowBinding.inflate(rows.layoutInflater, rows, true)
            row.textKey.text = day.label
            // A day missing from scheduleCountPerDay shows 0.
            row.textValue.text = (realmData.scheduleCountPerDay[day.date] ?: 0L).toString()
        }
    }

    override fun createViewHolder(view: View) = KeyValueCell.KeyValueHolder(KeyValueCellBinding.bind(view))
}
