/*
 * Binds rows, each pairing a category with its event dates, to a view with the category title and
 * three date slots. For each row, onBindViewHolder splits the dates into upcoming and past ones
 * and fills the slots with upcoming dates first. The show-all button and each slot open pages
 * through the page manager, which is fetched once when the adapter is created.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EventDateGroupBinding
import app.category2.Category
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.DateUtils
import app.extensions.hide
import app.extensions.show
import app.realm.model.RealmContent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventDatesAdapter()
    : BaseListAdapter<Pair<Category, List<RealmContent>>, EventDatesAdapter.EventDateViewHolder>() {
    /**
     * Each element is one row, and its index is the adapter position read in onBindViewHolder;
     * setItems replaces the whole list.
     */
    private var data: List<Pair<Category, List<RealmContent>>> = emptyList()

    override fun getItems(): List<Pair<Category, List<RealmContent>>> = data

    override fun setItems(items: List<Pair<Category, List<RealmContent>>>) {
        data = items
    }

    private val dateFormat = SimpleDateFormat("dd.MMM", Locale.getDefault())
    private val pageManager = AppGlobals.database.pageManager()

    /**
     * Splits the text at its first dot to put day and month on two lines, e.g. 5 March in an
     * English locale formats as "05.Mar" and becomes "05.\nMar".
     */
    private fun formatDate(date: Date): String {
        val dateString = dateFormat.format(date)
        return dateString.substringBefore('.') + ".\n" + dateString.substringAfter('.')
    }

    class EventDateViewHolder(val binding: EventDateGroupBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventDateViewHolder {
        return EventDateViewHolder(
            EventDateGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: EventDateViewHolder, position: Int) {
        val (category, eventDates) = data[position]

        val today = DateUtils.startOfToday()
        val now = DateUtils.toEpochStartDate(Date())

        // dates still to come are shown first, the remaining ones after them
        val actualEventDates = eventDates.filter { eventDate ->
            val endDate = eventDate.endTime
            // An entry is upcoming only if it starts no earlier than today and is serial, has no
            // end time or ends after now, so a date that started today and has already ended
            // counts as past.
            eventDate.startTime >= today && (eventDate.isSerial || endDate == null || endDate > now)
        }
        // Everything not upcoming counts as past and keeps its original order, so the combined
        // list below puts upcoming dates before past ones.
        val historyEventDates = eventDates.filter { it !in actualEventDates }

        val actualAndHistoryEventDates = listOf(actualEventDates, historyEventDates).flatten()

        holder.binding.apply {
            categoryTitle.text = category.title
            showAll.setOnClickListener {
                // The list is titled with the text currently shown in the row.
                pageManager.eventDatesListPageItemBuilder.withTitle(categoryTitle.text.toString())
                    .withCategoryIds(category.categoryId).build().displayPage()
            }
            // Slot i shows the i-th date of the combined list; with fewer than three dates the
            // extra slots are hidden, which also clears content left from a recycled row.
            listOf(eventDate1, eventDate2, eventDate3).forEachIndexed { index, item ->
                actualAndHistoryEventDates.getOrNull(index)?.let { eventDate ->
                    item.date.text = formatDate(eventDate.startTime)
                    item.title.text = eventDate.name
                    item.root.show()
                    item.root.setOnClickListener {
                        pageManager.eventDateDetailPageItemBuilder
                            .setEventDateId(eventDate.id).build().displayPage()
                    }
                } ?: item.root.hide()
            }
        }
    }
}
