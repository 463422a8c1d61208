/*
 * Renders a person-detail section with two category-grouped lists, agenda event dates and
 * exhibitors, taken from the PersonDetailData it is given. The section shows only when at least
 * one list has items. Each bind sets the header and titles, hides the title of an empty list, and
 * wires both RecyclerViews through ScrollStateHelpers that use this section as their delegate.
 * Scroll state travels through a Bundle via saveState and restoreState.
 */
package app.interests

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.adapter.EventDatesAdapter
import app.adapter.ExhibitorsAdapter
import app.binding.PersonDetailInterestsBinding
import app.category2.Category
import app.injection.ScrollStateHelper
import app.injection.TitledSection
import app.realm.model.RealmContent
import app.sections.PersonDetailSection
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import matchdata.MatchEntity

internal class InterestsSection(
    sectionId: String? = null,
    private val data: PersonDetailSection.PersonDetailData,
) : TitledSection<InterestsSection.ViewHolder>(sectionId), ScrollStateHelper.ScrollStateDelegate {

    val collapsible: Boolean = true
    override fun isVisible(): Boolean = data.eventDateData.isNotEmpty() || data.exhibitorData.isNotEmpty()
    override fun getViewType(): Int = LayoutIds.person_detail_interests
    override fun getTitle(): String? = data.sectionTitle
    private val exhibitorsAdapter = ScrollStateHelper<Pair<Category, List<MatchEntity>>>(this)
    private val eventDatesAdapter = ScrollStateHelper<Pair<Category, List<RealmContent>>>(this)

    private fun initRecyclers(binding: PersonDetailInterestsBinding) {
        // Any exception from adapter setup is logged and swallowed, so a failing list leaves the
        // section bound without it instead of crashing the bind.
        try {
            eventDatesAdapter.setupWith(
                recyclerView = binding.eventDatesRecycler,
                adapter = EventDatesAdapter(),
                dataList = data.eventDateData
            )

            exhibitorsAdapter.setupWith(
                recyclerView = binding.exhibitorsRecycler,
                adapter = ExhibitorsAdapter(),
                dataList = data.exhibitorData
            )
        } catch (ex: Exception) {
            Log.e("InterestsSection", "init failed: ${ex.localizedMessage}", ex)
        }
    }

    override fun onBind(holder: ViewHolder) = with(holder.binding) {
        super.bindHeader(holder)

        eventDatesTitle.text = AppUtils.resString2(StringIds.agenda)
        exhibitorsTitle.text = AppUtils.resString2(StringIds.exhibitors)

        // Each title is hidden when its list is empty; for example, with no exhibitors only the
        // agenda title stays shown.
        eventDatesTitle.isGone = data.eventDateData.isEmpty()
        exhibitorsTitle.isVisible = data.exhibitorData.isNotEmpty()

        // Runs on every bind, so both recyclers get new adapters each time a holder is bound.
        initRecyclers(holder.binding)
    }

    override fun createViewHolder(view: View) = ViewHolder(view)

    class ViewHolder(view: View) : TitledSection.TitledViewHolder(view) {

        val binding = PersonDetailInterestsBinding.bind(view)
    }
    override fun loadBundle(): Bundle? = restoreState() as? Bundle

    override fun onHide() {
        super.onHide()
        unregister()
    }

    override fun saveBundle(state: Bundle) = saveState(state)

    companion object
}
