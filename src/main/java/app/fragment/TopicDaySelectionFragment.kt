/*
 * Lets the user schedule topic days for the exhibitors named by the ExhibitorListDialog page item.
 * onViewCreated first loads or creates one user content per exhibitor, then builds a map of which
 * topic days those contents already hold, shows a summary of the exhibitors and their stands, and
 * inflates one checkable row per topic day. The calls must run in that order, because the rows
 * read the map, and the map is built from userContents. Tapping a row asks TopicDayUpdater to add
 * or remove the day across all loaded contents. On success the map and the checkbox are updated
 * and the dialog's completion callback runs.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorRes
import app.binding.FragmentTopicdaySelectionBinding
import app.content.ContentType
import app.content.RealmUtils
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.TopicDayUpdater
import de.elmenex.messeapp.core.view.TimeAwareDateTextView
import app.extensions.hide
import app.extensions.setTextOrHide
import app.extensions.show
import app.gatepass.ExhibitorListDialog
import io.realm.Realm
import java.util.Date
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import org.androidannotations.annotations.EFragment
import app.storage.PersistedSession
import app.storage.PersistedEntry

@EFragment(resName = "fragment_topicday_selection")
open class TopicDaySelectionFragment : CoreHiltTimelineFragment() {

    private lateinit var binding: FragmentTopicdaySelectionBinding

    /**
     * User contents of type EXHIBITOR for the target exhibitors; both fields are set in
     * onViewCreated before any row exists.
     */
    private lateinit var userContents: Collection<PersistedSession>
    /**
     * Per topic day: true means it is scheduled for every target exhibitor and false for only
     * some. Null means it was removed by a toggle, and a missing key means it was never scheduled.
     */
    private lateinit var topicDaySelectionMap: MutableMap<PersistedEntry, Boolean?>

    override fun getToolbarTitle(): CharSequence? {
        // In fullscreen the title is null and the fragment's own fake toolbar stays visible
        // instead.
        return if (isFullscreenDialog) null else AppUtils.resString2(StringIds.topicday_selection_title)
    }

    private fun loadUserContents(exhibitorIds: Array<String>) {
        val userRealm: Realm = activity.ucRealm
        userContents = run {
            val existing = userRealm.where(PersistedSession::class.java)
                .equalTo("typeString", ContentType.EXHIBITOR.name)
                .`in`("relatedEntityRealmId", exhibitorIds)
                .findAll()
            // Exhibitors without a user content yet get a new one
            val missingIds = exhibitorIds.toMutableSet().apply {
                // Removes each existing content's organizer value from the id set, so only the ids
                // left over get a newly created entity.
                removeAll(existing.map { it.organizer }.toSet())
            }
            val entities = RealmUtils.createEntities(
                activity.ucRealm,
                ContentType.EXHIBITOR, missingIds
            )
            // The created entities and the ones already stored are merged into one collection.
            entities.addAll(existing)
            entities
        }
    }

    /**
     * Counts how many contents hold each day. For example, with 3 exhibitor ids, a day held by 3
     * contents maps to true and one held by 1 content maps to false.
     */
    private fun buildSelectionMap(exhibitorIds: Array<String>) {
        // true: scheduled for all exhibitors, false: scheduled for only some of them
        topicDaySelectionMap = userContents.flatMap { it.scheduledTopicDays }
            .groupingBy { it }
            .eachCount()
            .mapValues { (_, count) -> count == exhibitorIds.size }
            .toMutableMap()
    }

    private fun setupExhibitorSection(exhibitorIds: Array<String>) {
        val realm = activity.realm
        val exhibitors = realm.where(MatchEntity::class.java)
            .`in`("realmId", exhibitorIds)
            .findAll()
        // A single exhibitor is shown as a full exhibitor cell without badge or options. Several
        // exhibitors are shown only as a pluralised count title, with the cell container and
        // divider hidden.
        if (exhibitors.size == 1) {
            val exhibitorCellManager = ExhibitorCellManager(pageManager, ExhibitorStore.builder().setRealm(activity?.realm).build())
            val layoutResId = exhibitorCellManager.layoutResId
            val row: ViewGroup = layoutInflater.inflate(layoutResId, binding.frameTargetContainer, false) as ViewGroup
            binding.frameTargetContainer.addView(row)
            exhibitorCellManager.addFlags(ExhibitorCellManager.CellFlag.NO_BADGE, ExhibitorCellManager.CellFlag.NO_OPTION)
            // Returning here also skips the stand and official counts below.
            val singleExhibitor = exhibitors.first() ?: return
            exhibitorCellManager.bindView(row, singleExhibitor)
            binding.textTargetTitle.hide()
        } else {
            binding.textTargetTitle.text = AppUtils.resQuantityString(R.plurals.xExhibitors, exhibitors.size)
            binding.frameTargetContainer.hide()
            binding.divider.hide()
        }
        // Stands are counted as distinct stand objects, while officials are counted as distinct
        // stand names. Two bindings to different stands that share one name therefore give 2
        // stands but 1 official.
        val standCount = exhibitors.flatMap { it.standBindings }.distinctBy { it.stand }.size
        val officialCount = exhibitors.flatMap { it.standBindings }.distinctBy { it.stand?.name }.size
        binding.textStandCount.text = AppUtils.resQuantityString(R.plurals.xStands, standCount)
        binding.textOfficialCount.text = AppUtils.resQuantityString(R.plurals.xOfficials, officialCount)
    }

    private fun addTopicDays(topicDayContainer: ViewGroup) {
        val container = getPageItem<ExhibitorListDialog?>() ?: return
        val db: Realm = activity.ucRealm
        // Fullscreen splits the days at the start of today. A day dated earlier today still counts
        // as upcoming, since the comparison uses greater than or equal.
        if (container.isFullscreen()) {
            // Past topic days are listed first in their own color
            val now: Date = DateUtils.startOfToday()
            val topicDays = db.where(PersistedEntry::class.java).greaterThanOrEqualTo("date", now).sort("date").findAll()
            val pastTopicDays = db.where(PersistedEntry::class.java).lessThan("date", now).sort("date").findAll()
            addTopicDayRows(topicDayContainer, pastTopicDays, ColorIds.date_past)
            addTopicDayRows(topicDayContainer, topicDays, ColorIds.date_default)
        } else {
            // Outside fullscreen, all days are listed in one date-sorted block with the default
            // colour.
            val topicDays = db.where(PersistedEntry::class.java).sort("date").findAll()
            addTopicDayRows(topicDayContainer, topicDays, ColorIds.date_default)
        }
    }

    private fun addTopicDayRows(topicDayContainer: ViewGroup,
                                topicDays: List<PersistedEntry>,
                                @ColorRes dateTextColorRes: Int) {
        topicDays.forEach { topicDay: PersistedEntry ->
            val row: View = layoutInflater.inflate(LayoutIds.cell_topicday, topicDayContainer, false)
            val halfMarker: View = row.findViewById(ViewIds.img_half_flag)
            val checkBox: CheckBox = row.findViewById(ViewIds.detailcell_cb_scheduled)
            val date: TimeAwareDateTextView = row.findViewById(ViewIds.text_topicday_date)
            val title: TextView = row.findViewById(ViewIds.detailcell_subtitle)
            date.setDate(topicDay.date)
            date.setTextColor(AppUtils.resColor(dateTextColorRes))
            title.setTextOrHide(topicDay.subtitle)
            // A true value shows a checked box, and false shows an unchecked box with the half
            // marker. A null value or a missing key shows an unchecked box with no marker.
            val selected: Boolean? = topicDaySelectionMap[topicDay]
            if (selected == false) {
                halfMarker.show()
            }
            checkBox.isChecked = selected == true
            row.setOnClickListener { toggleTopicDay(checkBox, halfMarker, topicDay, row) }
            topicDayContainer.addView(row)
        }
    }

    private fun toggleTopicDay(checkBox: CheckBox,
                               halfMarker: View,
                               topicDay: PersistedEntry,
                               row: View) {
        // If the fragment has no activity, the tap is ignored.
        val realm: Realm = activity?.realm ?: return
        val userRealm: Realm = activity?.ucRealm ?: return
        val currentValue: Boolean? = topicDaySelectionMap.get(topicDay)
        val callback: (Boolean) -> Unit = { success: Boolean ->
            if (success) {
                halfMarker.hide()
                topicDaySelectionMap.put(topicDay, if (currentValue == true) null else true)
                // Flipping relies on the box matching the map. An unchecked partial day becomes
                // checked with the value true, and a checked day becomes unchecked with the value
                // null.
                checkBox.isChecked = !checkBox.isChecked
                getPageItem<ExhibitorListDialog?>()?.invokeCompletionCallback()
            }
        }
        // Only a day scheduled for all exhibitors is removed. A partial day (false), a removed day
        // (null) or an unscheduled day is added to all of them, so tapping a half-marked row
        // completes it.
        if (currentValue == true) {
            TopicDayUpdater.removeContents(realm, userRealm, topicDay, userContents, row, callback)
        } else {
            TopicDayUpdater.addContents(realm, userRealm, topicDay, userContents, row, callback)
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        binding = FragmentTopicdaySelectionBinding.bind(requireView())
        // Without a dialog page item or exhibitor ids, the view stays unpopulated and no rows or
        // listeners are created.
        val exhibitorIds = getPageItem<ExhibitorListDialog?>()?.targetExhibitorIds?.toTypedArray() ?: return
        loadUserContents(exhibitorIds)
        buildSelectionMap(exhibitorIds)
        setupExhibitorSection(exhibitorIds)
        addTopicDays(binding.topicdayContainer)
        // The close button is wired only in fullscreen, where the fake toolbar is shown. Otherwise
        // that toolbar is hidden.
        if (isFullscreenDialog) {
            binding.buttonClose.setOnClickListener { onCloseClicked(it) }
        } else {
            binding.fakeToolbar.hide()
        }
    }

    private fun onCloseClicked(view: View) {
        // Closing pops the activity's fragment back stack and does nothing if the fragment has no
        // activity.
        activity?.supportFragmentManager?.popBackStack()
    }
}
