/*
 * Dialog for choosing one of five days starting today plus a time of day: a horizontal snapping
 * day list sits above a TimePicker. Both are set from the selectedDateTimeMillis argument when the
 * dialog is created, and previous, next and today buttons move the list. OK combines the day in
 * view with the picker's hour and minute into epoch millis and posts it to the parent fragment
 * manager under "dateTimePicker"; Cancel posts nothing.
 */
package de.elmenex.messeapp.core.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import app.extensions.getHourAndMinute
import app.extensions.isToday
import app.extensions.isYesterday
import app.extensions.startOfDay
import java.util.Calendar
import java.util.Date

class DateTimeDialogFragment : DialogFragment() {

    companion object

    private lateinit var timePicker: TimePicker
    /**
     * Filled once per instance in init; the adapter, the scroll lookup and the OK handler all
     * index into it, so it holds exactly five entries.
     */
    private val days = ArrayList<Date>()

    /**
     * Midnight in the device's default time zone.
     */
    init {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // today and the following four days, each at midnight
        repeat(5) {
            days += calendar.time
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(LayoutIds.dialog_date_time, null) as LinearLayout
        // One manager instance serves the RecyclerView, the OK handler and the Today button, so
        // all of them read the same scroll position.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val builder = AlertDialog.Builder(requireActivity())
            .setView(view)
            .setPositiveButton(StringIds.Ok) { di, i -> onPositiveClicked(di, i, layoutManager) }
            .setNegativeButton(StringIds.Cancel) { di, i -> onNegativeClicked(di, i) }

        val dialog = builder.create()
        timePicker = view.findViewById(ViewIds.time_picker)
        timePicker.setIs24HourView(DateFormat.is24HourFormat(activity))
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.day_list)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = DateAdapter(requireContext())
        LinearSnapHelper().attachToRecyclerView(recyclerView)
        view.findViewById<View>(ViewIds.previous_day).setOnClickListener { v -> onPreviousClicked(v, recyclerView) }
        view.findViewById<View>(ViewIds.next_day).setOnClickListener { v -> onNextClicked(v, recyclerView) }
        view.findViewById<View>(ViewIds.today).setOnClickListener { v -> onTodayClicked(v, layoutManager) }
        // The current time is used only when the fragment has no arguments, since Bundle.getLong
        // yields 0 for a missing key.
        val millis = arguments?.getLong("selectedDateTimeMillis") ?: System.currentTimeMillis()
        scrollToDate(Date(millis), layoutManager)
        return dialog
    }

    /**
     * Sets the picker to the date's hour and minute, then scrolls to its day; a date two days
     * ahead at 14:30 gives 14:30 and index 2, while a date outside the window logs a warning and
     * shows today with that date's time.
     */
    private fun scrollToDate(day: Date, layoutManager: LinearLayoutManager) {
        val (hours, minutes) = day.getHourAndMinute()
        timePicker.hourOf = hours
        timePicker.minuteOf = minutes
        val startOfDay = day.startOfDay()
        // Date equality compares millis, so a match needs startOfDay to return exactly the
        // midnight stored by init.
        val indexedDay = days.withIndex().firstOrNull { d -> d.value == startOfDay }
        if (indexedDay == null) Log.w("DateTimeDialogFragment", "invalid day argument, using today as default")
        layoutManager.scrollToPosition(indexedDay?.index ?: 0)
    }

    private fun onPositiveClicked(di: DialogInterface, i: Int, layoutManager: LinearLayoutManager) {
        val bundle = Bundle()
        val cal = Calendar.getInstance()
        // If no day is fully visible the first call returns -1; the first partly visible position
        // is then clamped into 0..4, so -1 becomes 0 and the index stays within days.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it >= 0 } ?: layoutManager.findFirstVisibleItemPosition().coerceIn(0, days.size - 1)
        cal.time = days[position]
        cal[Calendar.HOUR_OF_DAY] = timePicker.hourOf
        cal[Calendar.MINUTE] = timePicker.minuteOf
        // Seconds and milliseconds are zeroed so the result is a whole minute.
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        bundle.putLong("selectedDateTimeMillis", cal.timeInMillis)
        // Only a listener registered on the parent fragment manager under this key receives the
        // chosen millis.
        parentFragmentManager.setFragmentResult("dateTimePicker", bundle)
    }

    /**
     * Cancel sets no fragment result.
     */
    private fun onNegativeClicked(di: DialogInterface, i: Int) {}

    private fun onPreviousClicked(v: View, recyclerView: RecyclerView) {
        recyclerView.layoutManager?.scrollToPrevious()
    }

    private fun onNextClicked(v: View, recyclerView: RecyclerView) {
        recyclerView.layoutManager?.scrollToNext()
    }

    private fun onTodayClicked(v: View, layoutManager: LinearLayoutManager) {
        layoutManager.scrollToToday()
    }

    /**
     * Resets the picker to the current time and scrolls to index 0, the day on which the fragment
     * was constructed.
     */
    private fun LinearLayoutManager.scrollToToday() {
        val (hours, minutes) = Date().getHourAndMinute()
        timePicker.hourOf = hours
        timePicker.minuteOf = minutes
        scrollToPosition(0)
    }

    /**
     * Steps one day back from the first fully visible item; a manager that is not a
     * LinearLayoutManager is left untouched.
     */
    private fun RecyclerView.LayoutManager.scrollToPrevious() {
        val layoutManager = this as? LinearLayoutManager ?: return
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        layoutManager.scrollToPosition(firstCompletelyVisibleItemPosition - 1)
    }

    /**
     * Mirrors scrollToPrevious, one day forward.
     */
    private fun RecyclerView.LayoutManager.scrollToNext() {
        val layoutManager = this as? LinearLayoutManager ?: return
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        layoutManager.scrollToPosition(firstCompletelyVisibleItemPosition + 1)
    }

    private var TimePicker.minuteOf: Int
        get() = minute
        set(value) { minute = value }

    private var TimePicker.hourOf: Int
        get() = hour
        set(value) { hour = value }

    class DateViewHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * Inner so it can read the fragment's days list; each bind looks up the day text view again.
     */
    inner class DateAdapter(context: Context): RecyclerView.Adapter<DateViewHolder>() {

        private val inflater = LayoutInflater.from(context)
        /**
         * FULL style in the default locale, giving weekday, day, month and year.
         */
        private val date_formater = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DateViewHolder(
            inflater.inflate(LayoutIds.picker_recycle_item_centered, parent, false))

        override fun getItemCount() = days.size

        override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
            val date = days[position]
            // Days matching isToday or isYesterday get localized labels; every other day shows the
            // full date.
            val text = when {
                date.isToday() -> AppUtils.resString2(StringIds.today)
                date.isYesterday() -> AppUtils.resString2(StringIds.yesterday)
                else -> date_formater.format(date)
            }
            holder.itemView.findViewById<TextView>(ViewIds.day_text).text = text
        }
    }
}
