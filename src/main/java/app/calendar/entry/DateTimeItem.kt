/*
 * Renders a form section with three inputs for a date, a start time and an end time, plus a label
 * naming the default time zone. Tapping an input opens a platform date or time picker seeded from
 * the values in data. The picked value is merged into a Calendar and handed back through the
 * matching callback in data. The item never stores the new value, so its fields and later pickers
 * show it only once a new item is built from new data.
 */
package app.calendar.entry

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import androidx.annotation.CallSuper
import app.binding.FormBinding
import app.extensions.getDisplayNameWithDst
import app.injection.TitledSection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateTimeItem(id: String? = null, val data: DateTimeSection.DateTimeData) : TitledSection<DateTimeItem.DateTimeViewHolder>(id) {

    class DateTimeViewHolder(
        val binding: FormBinding,
    ) : TitledSection.TitledViewHolder(binding.root)

    private val viewTypeId: Int = R.layout.section_date_time
    private val title: String = AppUtils.resString2(R.string.calendar_date_time_section_title)
    private val settings: TopicManager = AppGlobals.getInstance().getTopicManager()

    private fun showDatePicker(binding: FormBinding) {
        // Seeding from data.date keeps its time of day, because only year, month and day are
        // replaced. The month is zero-based on both the Calendar and the picker side.
        val calendar = Calendar.getInstance().apply { time = data.date }
        DatePickerDialog(
            binding.root.context,
            R.style.PickerDialogTheme,
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                data.onDateChanged(calendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun showTimePicker(
        binding: FormBinding,
        time: Date,
        is24Hour: Boolean,
        onTimeChanged: (Date) -> Unit
    ) {
        // Shared by the start and end inputs. Only hour and minute change, so picking 9:05 keeps
        // the day, seconds and milliseconds of the passed time.
        val calendar = Calendar.getInstance().apply { this.time = time }
        TimePickerDialog(
            binding.root.context,
            R.style.PickerDialogTheme,
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                onTimeChanged(calendar.time)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            is24Hour,
        ).show()
    }

    @CallSuper
    override fun onBind(holder: DateTimeViewHolder) {
        // The parent class binds the header before the inputs are filled.
        super.bindHeader(holder)
        holder.binding.apply {
            label1.text = TimeZone.getDefault().getDisplayNameWithDst()
            // Read from the device setting on each bind, so both time pickers follow it.
            val is24Hour = DateFormat.is24HourFormat(holder.view.context)

            input1.setText(DateUtils.formatDate(data.date))
            input2.setText(DateUtils.formatTimeInDefaultZone(data.startTime))
            input3.setText(DateUtils.formatTimeInDefaultZone(data.endTime))

            input1.setOnClickListener {
                showDatePicker(this)
            }

            input2.setOnClickListener {
                showTimePicker(this, data.startTime, is24Hour, data.onStartTimeChanged)
            }

            input3.setOnClickListener {
                showTimePicker(this, data.endTime, is24Hour, data.onEndTimeChanged)
            }
        }
    }

    override fun createViewHolder(view: View): DateTimeViewHolder = DateTimeViewHolder(FormBinding.bind(view))

    override fun getViewType(): Int = viewTypeId

    override fun isVisible(): Boolean = true

    override fun getTitle(): String = title

    companion object
}
