/*
 * Shows organization groups, each a category paired with its matching entities, as a titled
 * section holding a recycler list. Each bind fills the header first. A ScrollStateHelper then
 * wires the recycler to a fresh ExhibitorsAdapter and the config's groups. The helper calls back
 * into saveBundle and loadBundle, which pass the scroll state through the section's own saveState
 * and restoreState.
 */
package app.sections

import android.os.Bundle
import android.util.Log
import android.view.View
import app.adapter.ExhibitorsAdapter
import app.binding.OrgaGroupCatsBinding
import app.category2.Category
import app.injection.ScrollStateHelper
import app.injection.TitledSection
import de.elmenex.messeapp.core.LayoutIds
import matchdata.MatchEntity

class OrgaGroupCatsSection(
    id: String? = null,
    private val config: OrganizationGroupsSectionProvider.OrganizationData
) : TitledSection<OrgaGroupCatsSection.OrgaGroupCatsViewHolder>(id), ScrollStateHelper.ScrollStateDelegate {

    override fun getViewType() = LayoutIds.OrgaGroupCatsBinding
    private val enabled = true
    override fun getTitle() = config.sectionTitle
    private val exhibitorsAdapter = ScrollStateHelper<Pair<Category, List<MatchEntity>>>(scrollStateDelegate = this)
    /**
     * An empty group list in the config hides the whole section.
     */
    override fun isVisible(): Boolean = config.organizations.isNotEmpty()

    override fun isElevated(): Boolean =
        enabled

    override fun onBind(holder: OrgaGroupCatsViewHolder) {
        super.bindHeader(holder)

        // Setup errors are logged and swallowed, so the header bound above still shows even when
        // the list fails.
        try {
            val rv = holder.binding.exhibitorsRecycler

            // ScrollStateHelper sets up the recycler and manages its scroll state
            exhibitorsAdapter.setupWith(
                recyclerView = rv,
                adapter = ExhibitorsAdapter(),
                dataList = config.organizations
            )
        } catch (e: Exception) {
            Log.e("OrgaGroupCatsSection", "init failed: ${e.localizedMessage}", e)
        }
    }

    override fun createViewHolder(view: View): OrgaGroupCatsViewHolder = OrgaGroupCatsViewHolder(view)

    // Implement ScrollStateDelegate methods
    override fun saveBundle(state: Bundle) {
        saveState(state)
    }

    override fun loadBundle(): Bundle? {
        // The as? cast turns any restored value that is not a Bundle into null.
        return restoreState() as? Bundle
    }

    companion object OrgaGroupCatsCompanion {
        const val SPAN_COUNT = 8
    }

    class OrgaGroupCatsViewHolder(view: View) : TitledSection.TitledViewHolder(view) {
        val binding: OrgaGroupCatsBinding = OrgaGroupCatsBinding.bind(view)
    }
}
