/*
 * Binds appointment items into event cells and, while countdownEnabled is set, updates a label in
 * each cell once per second. bindView fills the title, subtitle, card colour, time range, a sash
 * from the first tag of type S, and the badges. startCountdown replaces any earlier task for the
 * same TextView, so a recycled cell runs a single task. Tasks run on the shared Timer thread and
 * post each update back to the view's thread. resetTimer cancels the whole Timer and replaces it,
 * which stops every scheduled countdown at once.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.category2.TypedItem
import app.extensions.hide
import app.extensions.show
import app.extensions.toRelativeString
import app.list.scroll.ViewportHolder

import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils.formatSimpleTimeString
import de.elmenex.messeapp.core.view.BadgesLayout

import app.category.sections.AppointmentItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class EventCellManager : CellManager<AppointmentItem> {

    override val layoutResId: Int = LayoutIds.cell_event

    private val cellConfig = ViewportHolder.getDefault()

    // Whether the remaining time of the event is shown in a cell.
    var countdownEnabled: Boolean = true

    private val timeFormat = SimpleDateFormat("HH.mm'h'", Locale.getDefault())

    /**
     * This is a var because a cancelled java.util.Timer cannot schedule again, so resetTimer has
     * to swap in a new one.
     */
    private var timer = Timer()
    /**
     * Keyed by TextView, so a rebound cell finds and cancels its old task.
     */
    private val countdownTasks = mutableMapOf<TextView, TimerTask>()

    private fun startCountdown(view: TextView, startDateTime: Date, endDateTime: Date?) {
        countdownTasks.remove(view)?.let {
            it.cancel()
            // purge removes cancelled tasks from the Timer's queue, so repeated rebinding does not
            // leave them piling up there.
            timer.purge()
        }

        val task = TimeRemainingTask(view, startDateTime, endDateTime)
        countdownTasks[view] = task
        // A delay of 0 gives an immediate first update, then one every 1000 ms.
        timer.schedule(task, 0, 1000)
    }

    private inner class TimeRemainingTask(
        val view: TextView,
        private val start: Date,
        private val end: Date?,
    ) : TimerTask() {

        override fun run() {
            // run executes on the Timer's background thread; post moves the text change onto the
            // view's thread.
            view.post {
                updateTimeRemaining(view, start, end)
            }
        }
    }

    private fun bindBadges(view: View, event: AppointmentItem, tags: List<TypedItem>) {
        val badgesLayout = view.findViewById<BadgesLayout>(ViewIds.badges_container)
        badgesLayout.removeAllViews()

        AppUtils.resColor(ColorIds.badge)
    }

    private fun updateTimeRemaining(view: TextView, start: Date, end: Date?) {
        val now = Date()

        // after and before are strict checks. Example: start 10:00, end 11:00, now 10:30 shows the
        // running-now string; at 09:30, or with a null end, start is shown as relative text.
        if(end != null && now.after(start) && now.before(end)){
            view.setText(StringIds.event_running_now)
            return
        }

        view.text = start.toRelativeString()
    }

    override fun bindView(view: View, item: AppointmentItem) {
        view.findViewById<TextView>(ViewIds.text_title)?.text = item.title
        (view.findViewById<TextView>(ViewIds.text_subtitle))?.text = item.subtitle
        (view.findViewById<CardView>(ViewIds.event_card))
            ?.setCardBackgroundColor(item.color)

        val time = view.findViewById<TextView>(ViewIds.time_remaining)
        time?.let { time ->
            if (countdownEnabled) {
                time.show()

                startCountdown(time, item.start, item.end)
            } else {
                time.hide()
            }
        }

        (view.findViewById<TextView>(ViewIds.text_time))
            ?.also {
                // With a null end only the start time appears; with both times, they are joined by
                // a dash on its own line.
                it.text = listOfNotNull(item.start, item.end).joinToString("\n–\n", transform = { s -> formatSimpleTimeString(s) })
                it.setTextColor(item.icon)
            }

        (view.findViewById<TextView>(ViewIds.text_sash)
            )?.also { sash ->
                val type = item.tags?.find { it.type == TypedItem.ItemType.S }
                // Only the first tag of type S is used; null tags or no match hide the sash.
                if (type != null) {
                    sash.show()
                    sash.text = type.name
                    sash.setTextColor(type.textColor)
                    sash.setBackgroundColor(type.fillColor)
                } else {
                    sash.hide()
                }
            }

        // Badges are bound only when tags is non-null; otherwise the badge container keeps
        // whatever it held before.
        item.tags?.let {
            bindBadges(
                view = view,
                event = item,
                tags = it
            )
        }
    }

    fun resetTimer() {
        // Cancelling stops every countdown task scheduled on this Timer, and later calls to
        // startCountdown use the new one.
        timer.cancel()
        timer = Timer()
    }

    fun restartTimer() {
        resetTimer()
    }

    override fun onItemClick(view: View, cell: AppointmentItem) {
        // Does nothing when the item has no clickAction.
        cell.clickAction?.invoke(view, cell)
    }
}
