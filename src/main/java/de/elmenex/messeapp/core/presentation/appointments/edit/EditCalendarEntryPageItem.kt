/*
 * Builds the editable section list for a calendar-entry edit page and connects each section's
 * input callbacks to the edit fragment. A builder sets calendarEntry and allInvitees, then the
 * sectioned-page machinery reads sectionBlocks and asks sectionsForSectionBlock for each block's
 * items. Each callback looks up the edit fragment by this page's tag at the moment it fires, then
 * forwards an Event or a picker request to it. The page requires login and opens in
 * EditCalendarEntryActivity_ by default.
 */
package de.elmenex.messeapp.core.presentation.appointments.edit

import app.calendar.entry.DateTimeSection
import app.calendar.entry.LocationSection
import app.calendar.entry.NotesSection
import app.calendar.entry.ParticipantsModel
import app.calendar.entry.TitleSection
import app.di4.CoroutineScopes
import app.injection.SectionItem
import app.model2.Exhibitor
import app.sections.SectionBlock
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.fragments.FragmentNavigator
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkType
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import app.detail.SectionedPage
import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.fragments.ViewChangedFragment

class EditCalendarEntryPageItem @Inject constructor(private val fragmentHost: FragmentNavigator) : SectionedPage(), CoroutineScope {

    companion object {}

    /**
     * The getter reads job on every access, so it does not depend on job being declared earlier.
     */
    override val coroutineContext: CoroutineContext
            get() = job.coroutineContext
    private val job = CoroutineScopes.createScope("EditCalendarEntryPage")
    private var activityClass: Class<out BaseActivity2>? = EditCalendarEntryActivity_::class.java

    var calendarEntry: EditableCalendarEntry? = null
    var allInvitees = false

    /**
     * Lazy, so allInvitees is read on first access and must be set before sectionBlocks is first
     * read; the builder sets it right after creating the page. With allInvitees only the invitee
     * list is shown; otherwise five sections appear in the order title, participants, date and
     * time, location, notes.
     */
    private val sections by lazy {
        if (allInvitees) listOf(
                ParticipantsModel(ParticipantsModel.Role.INVITEES)
        ) else listOf(
                TitleSection(),
                ParticipantsModel(ParticipantsModel.Role.INVITEES),
                DateTimeSection(),
                LocationSection(),
                NotesSection()
        )
    }

    /**
     * The lookup by fragmentTag in the top fragment manager runs each time a callback fires. It
     * throws IllegalStateException if no fragment exists or it has another type, so callbacks must
     * only fire while the edit fragment is shown.
     */
    private fun requireEditFragment(): EditCalendarEntryFragment =
            fragmentHost.topFragmentManager?.findFragmentByTag(fragmentTag) as? EditCalendarEntryFragment
                    ?: error("Fragment for EditCalendarEntryPageItem is no instance of EditCalendarEntryFragment")

    override fun sectionsForSectionBlock(section: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
        // Without an entry every block renders empty, while unknown block types fall through to
        // null below.
        val ce = calendarEntry ?: return emptyList()
        return when (section) {
            is NotesSection -> section.buildItems(NotesSection.NotesData(
                    ce.description,
                    { requireEditFragment().sendEvent(Event.NotesChanged(it)) }
            ))
            is TitleSection -> section.buildItems(TitleSection.TitleData(
                    ce.title,
                    { requireEditFragment().sendEvent(Event.TitleChanged(it)) }
            ))
            is DateTimeSection -> section.buildItems(DateTimeSection.DateTimeData(
                    ce.start,
                    ce.start,
                    ce.end,
                    { requireEditFragment().sendEvent(Event.DateChanged(it)) },
                    { requireEditFragment().sendEvent(Event.StartTimeChanged(it)) },
                    { requireEditFragment().sendEvent(Event.EndTimeChanged(it)) }
            ))
            is LocationSection -> {
                val location = ce.location
                // No location means LinkType.NONE, so the text falls back to the location name, or
                // to null when there is no location at all.
                val actionType = location?.actionType ?: LinkType.NONE
                val actionParam = location?.actionParam
                // Stand links show the label of the linked entry, other locations their name
                val locationText = when (actionType) {
                    // This queries the current activity's realm for the Exhibitor whose realmId
                    // equals actionParam. A missing activity, realm or match also falls back to
                    // the location name.
                    LinkType.STAND_LINK -> currentActivity?.realm
                            ?.where(Exhibitor::class.java)
                            ?.equalTo("realmId", actionParam)
                            ?.findFirst()
                            ?.displayName
                    else -> null
                } ?: location?.name

                // The pick callback reads ce.location when it fires and hands it to pickLocation.
                // Virtual and location changes go out as events.
                section.buildItems(LocationSection.LocationData(
                        ce.virtual,
                        locationText,
                        location,
                        { requireEditFragment().pickLocation(ce.location) },
                        { requireEditFragment().sendEvent(Event.VirtualToggled(it)) },
                        { requireEditFragment().sendEvent(Event.LocationChanged(it)) }
                ))
            }
            is ParticipantsModel -> {
                when (section.role) {
                    ParticipantsModel.Role.ORGANIZER -> section.buildItems(ParticipantsModel.ParticipantsData(
                            AppUtils.resString2(StringIds.organizer_section_title),
                            listOf(ParticipantsModel.ParticipantEntity(ce.organizer, null)),
                            ParticipantsModel.EditMode.EDIT_INVITEES_FULL,
                            false
                    ))
                    // The title is formatted with the participant count and 10, and the same 10 is
                    // passed to the user picker; for example, 3 participations give format
                    // arguments 3 and 10. Ties in status order are broken by user name. The
                    // full-list mode goes with allInvitees, and the capped mode with the normal
                    // page.
                    ParticipantsModel.Role.INVITEES -> section.buildItems(ParticipantsModel.ParticipantsData(
                            AppUtils.resFormat(StringIds.invitees_section_title, ce.participations.size, 10),
                            // participants without a status are sorted last
                            ce.participations.map { ParticipantsModel.ParticipantEntity(it.user, it.status) }
                                    .sortedWith(compareBy({ it.status?.ordinal ?: 1337 }, { it.user.name })),
                            if (allInvitees)
                                ParticipantsModel.EditMode.EDIT_INVITEES_FULL
                            else
                                ParticipantsModel.EditMode.EDIT_INVITEES_CAPPED,
                            false,
                            onRemoveParticipant = {
                                requireEditFragment().sendEvent(Event.ParticipantClicked(it))
                            },
                            onAddClick = {
                                requireEditFragment().pickUsers(ce.participations.map { it.user }, 10)
                            },
                            onShowAllClick = { requireEditFragment().showAllInvitees(ce) }
                    ))
                }
            }
            else -> null
        }
    }

    /**
     * Computed once, on the first getPageKey call, as the route name plus the entry id. If
     * calendarEntry is still null then, string concatenation appends the text null and the key
     * keeps it.
     */
    private val trackedPageKey by lazy {
        AnalyticsTracker.PageRoute.APPOINTMENT_EDIT.toString() + calendarEntry?.id
    }

    override fun getPageKey(): String? = trackedPageKey

    override val sectionBlocks get() = sections
    override fun getDefaultActivityClass() = activityClass

    // The generated subclass, which Hilt injects.
    override fun createFragment(): Fragment = ViewChangedFragment.newBuilder().build()

    init {
        // Set in the initializer, so the flag holds before any builder assigns fields.
        requiresLogin = true
    }
}
