/*
 * Shows a channel card in one of three states, chosen by comparing the current time with the
 * channel's start and end: a countdown before start, a tappable live state that opens the channel
 * page, and a finished state. onBind keeps the binding and calls updateStatus, which picks the
 * state. Before start it runs a one-second TimerTask on a background Timer, and that task posts
 * its text updates to the UI thread. When start passes, the task cancels itself and posts a timer
 * replacement followed by a fresh updateStatus. The lifecycle hooks share the same Timer field, so
 * replacing it through restartTimer drops every task scheduled on the old one.
 */
package app.category.sections

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.MapCardBinding
import app.extensions.hasText
import app.extensions.hide
import app.extensions.setTextOrHide
import app.extensions.show
import app.extensions.toRelativeString
import app.injection.TitledSection
import app.match.BackendHelper
import app.sections.ChannelData
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ChannelStatusItem(sectionId: String? = null, private val channelData: ChannelData) :
    TitledSection<ChannelStatusItem.ChannelHolder>(sectionId),
    View.OnClickListener {
    override fun getTitle(): String? {
        return channelId
    }

    /**
     * Taken from channelData.sectionId, not channelData.channelId; getTitle returns this value,
     * while visibility and opening the channel use channelId.
     */
    private val channelId: String? = channelData.sectionId
    private var refreshTask: TimerTask? = null
    /**
     * Replaced rather than reused because a cancelled Timer accepts no new tasks; startCountdown
     * schedules on whatever instance this field holds at the moment it is called.
     */
    private var timer: Timer = Timer()
    /**
     * Kept from the last onBind so onHide can rerun updateStatus without a holder; it is never
     * cleared here.
     */
    private var boundBinding: MapCardBinding? = null
    override fun getViewType(): Int {
        return R.layout.map_card
    }

    override fun isVisible(): Boolean {
        return channelData.channelId.hasText
    }

    override fun onClick(v: View) = Unit
    override fun onBind(holder: ChannelHolder) {
        super.bindHeader(holder)
        boundBinding = holder.binding
        updateStatus(holder.binding)
    }

    private fun updateStatus(binding: MapCardBinding) {
        // All three layouts are hidden first so that only the chosen one shows after a rebind;
        // e.g. start 10:00, end 11:00 and now 10:30 skips the first branch and shows layoutTwo.
        binding.layoutOne.hide()
        binding.layoutTwo.hide()
        binding.layoutThree.hide()
        val now = Date()
        if (channelData.start > now) {
            binding.layoutOne.show()
            binding.textOne.text = buildSubtitle()
            binding.textTwo.setTextOrHide(channelData.subtitle)
            startCountdown(binding)
        } else if (channelData.end > now) {
            binding.layoutTwo.show()
            binding.textFour.setTextOrHide(channelData.subtitle)
            binding.layoutTwo.setOnClickListener { v ->
                val channel = channelData.channelId ?: return@setOnClickListener
                // Logged-in users open the channel straight away; others see a dialog whose
                // continue button still opens it and whose cancel button only dismisses the
                // dialog.
                if (BackendHelper.isLoggedIn()) {
                    openChannel(channel)
                } else {
                    AlertDialog.Builder(binding.root.context)
                        .setTitle(R.string.channel_login_title)
                        .setMessage(R.string.channel_login_message)
                        .setNegativeButton(R.string.dialog_cancel) { dialog, which -> }
                        .setPositiveButton(R.string.dialog_continue) { dialog, which -> openChannel(channel) }
                        .show()
                }
            }
        } else {
            binding.layoutThree.show()
            binding.textSix.setTextOrHide(channelData.subtitle)
        }
    }

    // Updates the countdown every second until the channel starts, then rebinds the item.
    private fun startCountdown(b: MapCardBinding) {
        // Cancelling the previous task and purging the queue stops repeated binds from stacking
        // several countdowns on the same timer.
        refreshTask?.cancel()
        timer.purge()
        val task = object : TimerTask() {
            override fun run() {
                val now = Date()
                if (channelData.start > now) {
                    // TimerTask.run executes on the Timer's background thread, so view changes are
                    // posted to the UI thread.
                    b.textOne.post {
                        b.textOne.text = buildSubtitle()
                    }
                } else {
                    // This task stops itself; the timer is replaced on the UI thread.
                    cancel()
                    // restartTimer runs before updateStatus so that any task the new state
                    // schedules goes onto a live timer; updateStatus then shows the live or
                    // finished layout.
                    b.root.post {
                        restartTimer()
                        updateStatus(b)
                    }
                }
            }
        }
        refreshTask = task
        // A delay of 0 updates the text at once, then again every 1000 ms.
        timer.schedule(task, 0, 1000)
    }

    override fun createViewHolder(view: View): ChannelHolder {
        return ChannelHolder(MapCardBinding.bind(view))
    }

    class ChannelHolder(val binding: MapCardBinding) : TitledSection.TitledViewHolder(binding.root)

    override fun onAttach() {
        super.onAttach()
        /**
         * Attaching starts from a fresh timer and discards any task still scheduled on the old
         * one.
         */
        restartTimer()
    }

    // Called when the page pauses: the countdown stops with the old timer.
    override fun onShow() {
        super.onShow()
        // Replaces the timer only when bound; this drops the running countdown and schedules no
        // new one.
        if (isBound()) restartTimer()
    }

    // Called when the page resumes: the countdown starts again on the fresh timer.
    override fun onHide() {
        super.onHide()
        // Rerunning updateStatus picks the state for the current time and, before start, schedules
        // a new countdown on the current timer.
        if (isBound()) boundBinding?.let { updateStatus(it) }
    }

    private fun restartTimer() {
        // Timer.cancel discards all scheduled tasks and ends its thread, so a new Timer is needed
        // before anything can be scheduled again.
        timer.cancel()
        timer = Timer()
    }

    private fun buildSubtitle(): String {
        // Called on every tick, so the text is rebuilt each second from channelData.start.
        return AppUtils.resFormat(R.string.channel_starts_in, channelData.start.toRelativeString())
    }

    private fun openChannel(channel: String) {
        // Builds a channel page for the given id that carries this item's subtitle, then displays
        // it.
        val item =
            AppGlobals.database.pageFactory().channelPageItemBuilder.setChannelId(channel).withSubtitle(channelData.subtitle).build()
        item.displayPage()
    }

    companion object
}
