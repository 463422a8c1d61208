/*
 * Shows a stop-event list for a departure time and lets the user change that time with a date-time
 * dialog. initViews builds the list item from the shown StopEventsPage and the current
 * selectedDateTime, embeds it, and then binds the title. A dialog result updates selectedDateTime,
 * the title and the list item's date, and then refreshes the embedded list. The click handler
 * therefore needs initViews to have run first.
 */
package app.stopevents

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import app.binding.ContainerBinding
import app.extensions.isToday
import app.stopevent.StopEventListPageItem
import app.stopevent.StopEventListPageItemBuilder
import app.stops.StopEventsPage
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.DateTimeDialogFragment
import de.elmenex.messeapp.core.list.PageItemEmbedder
import java.text.DateFormat
import java.util.Date
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment

@EFragment(resName = "fragment_stopevents")
open class StopEventsFragment : BaseFragment() {

    private lateinit var pageItemEmbedder: PageItemEmbedder
    private lateinit var listPageItem: StopEventListPageItem
    private lateinit var binding: ContainerBinding
    /**
     * Defaults to now and is read by the first build, by the title and by the dialog's
     * preselection.
     */
    private var selectedDateTime: Date = Date()

    private val dateTimeFormatter = DateFormat
        .getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    private val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)

    // Dates of today are shown as time only
    private fun formatDateTime(date: Date): String {
        return if (date.isToday()) {
            timeFormatter.format(date)
        } else {
            dateTimeFormatter.format(date)
        }
    }

    @Click(resName = ["departure_time_container"])
    fun onDepartureTimeClick() {
        val pickerFragment = DateTimeDialogFragment()
        // The result key matches the dialog tag, and a bundle without millis falls back to the
        // current time.
        setFragmentResultListener("dateTimePicker") { _, bundle ->
            val selectedMillis =
                bundle.getLong("selectedDateTimeMillis", System.currentTimeMillis())
            selectedDateTime = Date(selectedMillis)

            binding.titleView.text = formatDateTime(selectedDateTime)

            listPageItem.date = selectedDateTime
            pageItemEmbedder.refreshPageItem(listPageItem)
        }

        val args = Bundle().apply {
            // Seeds the dialog with the current selection in milliseconds, under the same bundle
            // key the result uses.
            putLong("selectedDateTimeMillis", selectedDateTime.time)
        }

        pickerFragment.arguments = args
        pickerFragment.show(parentFragmentManager, "dateTimePicker")
    }

    @AfterViews
    fun initViews() {

        val viewLifecycleOwner = viewLifecycleOwner
        // Without a fragment manager, setup stops early and leaves the lateinit fields unassigned.
        val fragmentManager = fragmentManager ?: return
        pageItemEmbedder = PageItemEmbedder(viewLifecycleOwner, fragmentManager)

        val appComponent = AppGlobals.database.appComponent()

        // A null page item throws IllegalStateException, and a page item of another type fails the
        // cast.
        val stopListFragment =
            shownPageItem as StopEventsPage?
                ?: throw IllegalStateException("no page item for StopEventsFragment found")

        val listPageItemBuilder: StopEventListPageItemBuilder = appComponent.stopEventListPageItemBuilder
            .withDate(selectedDateTime)
            .withMaxItems(stopListFragment.selectedStop)
            .withStopIds(*stopListFragment.stopIds)
            .withOffset(stopListFragment.selectedLine)

        listPageItem = listPageItemBuilder.build()

        pageItemEmbedder.embedPage(listPageItem, ViewIds.container_view)

        // Bound from the root view after embedding, so the title shows the initial selection.
        binding = ContainerBinding.bind(requireView())
        binding.titleView.text = formatDateTime(selectedDateTime)
    }
}
