/*
 * Builds the sections of a login-only detail page for one calendar entry participation. For each
 * configured section block, it checks the block's renderer type and renders title, location,
 * organizer or invitee data from the participation's entry. The builder assigns the participation
 * after the page is created, so every read of it depends on that assignment. The stored user
 * profile decides whether the participation status appears in the title. Blocks of any other type
 * produce no items.
 */
package app.calendar.detail

import calendar.EntryDetailsModel
import calendar.EntryTitleModel
import app.calendar.entry.ParticipantsModel
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import de.elmenex.messeapp.core.tools.LinkType
import de.elmenex.messeapp.core.tools.resQuantityString
import de.elmenex.messeapp.core.tools.resString
import app.detail.SectionedPage
import app.injection.SectionItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import app.model2.Exhibitor
import app.di4.CoroutineScopes
import app.sections.SectionBlock
import app.match.UserProfileStore

class CalendarEntryDetailPage @Inject constructor(private val userProfileHelper: UserProfileStore) :
    SectionedPage(),
    CoroutineScope by CoroutineScopes.createScope("CalendarEntryDetailPage") {

    /**
     * Being lateinit, reading this before the builder sets it throws
     * UninitializedPropertyAccessException, which would also break getPageKey and section
     * rendering.
     */
    lateinit var participation: UserCalendarEntryParticipation

    /**
     * The key joins the route with the entry id, so each entry gets its own page key.
     * participation must be set before it is read.
     */
    override fun getPageKey(): String = PageRoute.APPOINTMENT.toString() + participation.calendarEntry.id

    /**
     * Read once when the page object is initialised, so each page keeps the tab list it saw at
     * creation.
     */
    private val sections: List<SectionBlock> = AppGlobals.getInstance().getSettings().appointmentTabs

    override val sectionBlocks: List<SectionBlock>
        get() = sections

    init {
        requiresLogin = true
    }

    override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
        // With no stored profile, profileId is null, so the organizer check below never matches
        // and the status is always shown.
        val profile = userProfileHelper.getStoredProfile()
        val profileId = profile?.id

        val calendarEntry = participation.calendarEntry

        // Blocks are matched by class, so a block in appointmentTabs that is none of these three
        // types returns null.
        return when (sectionBlock) {
            is EntryTitleModel -> {
                // The status is kept only for a viewer who is not the organizer: an organizer
                // opening their own entry gets a null status in the title data.
                val status = participation.status
                sectionBlock.render(
                    EntryTitleModel.Data(
                        calendarEntry.start,
                        calendarEntry.end,
                        status.takeIf { calendarEntry.organizer.id != profileId },
                        calendarEntry.title,
                        calendarEntry.description
                    )
                )
            }
            is EntryDetailsModel -> {
                val location = calendarEntry.location
                // Without a location, the type falls back to NONE and the title and action
                // parameter stay null.
                val type = location?.actionType ?: LinkType.NONE
                val actionParam = location?.actionParam
                // For stand links the stand's name is shown instead of the location name
                val displayTitle = when (type) {
                    // Looks up the exhibitor whose realmId equals the action parameter. A null
                    // activity or realm, or no matching exhibitor, gives null, so the elvis
                    // operator falls back to the location name.
                    LinkType.STAND_LINK -> currentActivity?.realm?.where(Exhibitor::class.java)?.equalTo("realmId", actionParam)?.findFirst()?.name
                    else -> null
                } ?: location?.name
                sectionBlock.render(EntryDetailsModel.Data(displayTitle, type, location?.actionParam, calendarEntry.isVirtual))
            }
            is ParticipantsModel -> when (sectionBlock.role) {
                // The organizer section holds a single entity with a null status, because the
                // organizer's own participation is not looked up here.
                ParticipantsModel.Role.ORGANIZER -> sectionBlock.render(
                    ParticipantsModel.ParticipantsData(
                        title = resString(R.string.calendar_organizer_section_title),
                        participants = listOf(ParticipantsModel.ParticipantEntity(calendarEntry.organizer, null)),
                        mode = ParticipantsModel.EditMode.DETAIL_PAGE,
                        isEditable = true,
                    )
                )
                // The plural count and the list both exclude the organizer's participation.
                // Entries are ordered by status, then name, and
                // compareBy puts nulls first.
                ParticipantsModel.Role.INVITEES -> sectionBlock.render(
                    ParticipantsModel.ParticipantsData(
                        title = resQuantityString(R.plurals.calendar_invitees_section_title, calendarEntry.participations.count { it.user.id != calendarEntry.organizer.id }),
                        participants = calendarEntry.participations
                            .filterNot { it.user.id == calendarEntry.organizer.id }
                            .map { ParticipantsModel.ParticipantEntity(it.user, it.status) }
                            .sortedWith(compareBy<ParticipantsModel.ParticipantEntity>({ it.status }, { it.user.name })),
                        mode = ParticipantsModel.EditMode.DETAIL_PAGE,
                        isEditable = true,
                    )
                )
            }
            else -> null
        }
    }

    /**
     * Returns a new fragment on every call and shares no state with earlier ones.
     */
    override fun createFragment(): CalendarEntryFragment = CalendarEntryFragment()

}
