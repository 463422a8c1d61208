/*
 * Shows the detail page of one event date stored in Realm. A builder binds the id, `loadEntity`
 * looks up the `RealmContent` with that `realmId`, and the base page then calls
 * `sectionsForSectionBlock` once per configured block to render it from that entity. A per-entity
 * session from `EventDateManager` holds the user's note, and note edits are written back through
 * `transactionRealm`. The menu actions share the entity as text built from string templates and
 * open the system calendar's insert screen with the entity's times. The `EventDateManager` is
 * closed in `onDestroyInternal`.
 */
package app.detail

import android.content.Intent
import android.provider.CalendarContract
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import app.detailpage.DetailPageStickyHeaderConfig
import app.extensions.createLinkClickListener
import app.extensions.getCategoriesByType
import app.injection.SectionItem
import app.lists.ItemListAdapter
import app.pages.AppComponent
import app.request.ActivityRequestCode
import app.sections.CategorySection
import app.sections.ChannelData
import app.sections.ChannelSection
import app.sections.DescriptionSection
import app.sections.EventsSection
import app.sections.InfoBlock
import app.sections.InfoTextBlock
import app.sections.LinkListSection
import app.sections.LinkSection
import app.sections.LinkSection.LinkType
import app.sections.NotesSection
import app.sections.OrganizationSection
import app.sections.PersonSectionsBlock
import app.sections.SectionBlock
import app.category2.EntityType2
import app.realm.model.EventDateManager
import app.realm.model.RealmContent
import app.storage.PersistedSession
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * The page gets the app settings, whose `eventTabs` give the list of blocks, and the
 * `AppComponent`, which builds the video page. A new instance is usable only after `bindEntityId`,
 * because both `getPageKey` and `loadEntity` read `entityId`.
 */
class EventDatePage @Inject constructor(
    private val settings: AbstractAppSettings,
    val pageManager: AppComponent,
) : DetailPageItem<RealmContent>() {
    /**
     * This is `lateinit`, so reading it before `bindEntityId` throws
     * `UninitializedPropertyAccessException`.
     */
    override lateinit var entityId: String


    /**
     * `EventDatePageBuilder.build` calls this right after it creates the page. The same string
     * serves as the Realm id, the page key suffix and the id passed to the sections.
     */
    fun bindEntityId(eventDateId: String) {
        this.entityId = eventDateId
    }

    companion object {}

    /**
     * This is built once, when the page is constructed, from both `realm` and `transactionRealm`.
     * It is closed in `onDestroyInternal`.
     */
    private val dataSource: EventDateManager = EventDateManager.builder()
        .setRealm(realm)
        .setSourceRealm(transactionRealm)
        .build()

    /**
     * entityId must already be bound. It is the route name followed directly by the id, with no
     * separator.
     */
    override fun getPageKey(): String =
        AnalyticsTracker.PageRoute.EVENTDATE_DETAILS.toString() + entityId

    /**
     * This prefix is also handed to the notes section as its tracking prefix.
     */
    override val trackingPrefix: String
        get() = "event_date"

    override val fragmentContainerId: Int
        get() = ResourceIdsMain.fragmentDefault

    override val contentLayoutId: Int
        get() = ResourceIdsMain.menuLowerB0

    /**
     * The block list is read from the settings once, when the page is constructed.
     */
    override val blocks: List<SectionBlock> = settings.eventTabs

    /**
     * Returns the first `RealmContent` whose `realmId` equals `entityId`, or null when there is
     * none.
     */
    override fun loadEntity(): RealmContent? {
        return realm.where(RealmContent::class.java)
            .equalTo("realmId", entityId)
            .findFirst()
    }

    /**
     * The header shows the entity name as its title and the location name as its subtitle. When
     * there is no location, the subtitle is null. The logo mode is always `NONE`.
     */
    override fun createHeader(): DetailPageStickyHeaderConfig {
        return DetailPageStickyHeaderConfig(
            entity.logoUrl,
            entity.backgroundPictureUrl,
            null,
            entity.name,
            if (entity.location != null) entity.location!!.name else null,
            DetailPageStickyHeaderConfig.LogoMode.NONE
        )
    }

    /**
     * Chooses by the block's concrete type and renders it with data taken from `entity`. A block
     * type not listed here yields null. An `InfoTextBlock` with an unlisted text type also yields
     * null. The session is fetched or created on every call, even for blocks that do not use it.
     */
    override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
        val sectionItems: List<SectionItem>?
        val session: PersistedSession = dataSource.getOrCreate(entity)


        if (sectionBlock is InfoBlock) {
            sectionItems = sectionBlock
                .render(
                    InfoBlock.Data(
                        entity.name,
                        null,
                        entity.logoUrl,
                        onClick = View.OnClickListener { view: View -> onHeaderClick(view) }
                    )
                )
        } else if (sectionBlock is PersonSectionsBlock) {
            // The lambda applies `withEventDateIds(entityId)` to its receiver, so person lookups
            // are narrowed to this event date.
            sectionItems = sectionBlock
                .render(
                    PersonSectionsBlock.PersonSectionsData(
                        entity.personBindings, entity.name,
                        { withEventDateIds(entityId) },
                        null
                    )
                )
        } else if (sectionBlock is OrganizationSection) {
            // The exhibitor is wrapped as a list of zero or one element. The lambda narrows each
            // item by this event date id.
            sectionItems = sectionBlock
                .render(
                    OrganizationSection.OrganizationSectionData(
                        AppUtils.getResString(StringIds.stringDetailBlockExhibitors), listOfNotNull(entity.exhibitor),
                        entity.name,
                        { it.withEventDateIds(entityId) }
                    ))
        } else if (sectionBlock is DescriptionSection) {
            sectionItems = sectionBlock
                .render(
                    DescriptionSection.DescriptionData(
                        entity.infoText,
                        null,
                        AppUtils.getResString(StringIds.stringDescriptionTitle), entity.name, null
                    )
                )


        } else if (sectionBlock is ChannelSection) {

            // A missing start or end time falls back to `Date(0)`, the epoch, rather than to null.
            sectionItems = sectionBlock
                .render(
                    ChannelData(
                        AppUtils.getResString(StringIds.stringScheduleTitle),
                        entity.channel?.realmId, entity.channel?.name, entity.startDateTime ?: Date(0), entity.endDateTime ?: Date(0)
                    )
                )


        } else if (sectionBlock is LinkSection) {
            // Only the video player link is handled, and other link types give null. With no
            // video url the block renders empty.
            sectionItems = when (sectionBlock.linkType) {
                LinkType.OPEN_VIDEOPLAYER -> {
                    if (entity.videoOnDemandUrl != null) {
                        val videoLinkData = buildVideoSection()
                        sectionBlock.render(videoLinkData)
                    } else {
                        listOf()
                    }
                }

                else -> null
            }

        } else if (sectionBlock is CategorySection) {
            // Available categories come from the current activity's realm, or an empty list when
            // there is no activity. Shown categories keep only flagged bindings whose linked
            // entity is not hidden and has the block's `contextName` as an ancestor. They are
            // sorted by `orderKey` lowercased with `Locale.ROOT`, so the order does not depend on
            // the device language.
            sectionItems = sectionBlock
                .render(
                    CategorySection.CategoryData(
                        entityId,
                        currentActivity?.realm?.getCategoriesByType(EntityType2.EVENTDATE) ?: listOf(),
                        EntityType2.EVENTDATE,
                        entity.categoryBindings.filter { it.isFlagged }.map { it.linkedEntity }
                            .filter { !it.isHidden && it.hasAncestor(sectionBlock.contextName) }
                            .sortedBy { it.orderKey.lowercase(Locale.ROOT) },
                        entity.name
                    )
                )
        } else if (sectionBlock is InfoTextBlock) {
            // An unlisted text type returns null from the whole method, not an empty list.
            val infoItem = when (sectionBlock.textType) {
                InfoTextBlock.Type.LOCATION -> buildLocationRow()
                InfoTextBlock.Type.DATE -> buildDateRow()
                InfoTextBlock.Type.COMPANY -> buildCompanyRow()
                InfoTextBlock.Type.LANGUAGE -> buildLanguageRow()
                else -> return null
            }
            sectionItems = sectionBlock
                .render(infoItem)


        } else if (sectionBlock is NotesSection) {
            // Note edits are written inside a transaction on transactionRealm. The note timestamp
            // is stamped with the current epoch milliseconds.
            sectionItems = sectionBlock
                .render(
                    NotesSection.NotesData(
                        entityId,
                        session.note,
                        trackingPrefix,
                        { notes: String? ->
                            transactionRealm.executeTransaction {
                                session.noteTimestamp = Date().time
                                session.note = notes
                            }
                        }
                    ))


        } else if (sectionBlock is EventsSection) {
            // The parent event is wrapped as a list of zero or one element.
            val entityIds = listOfNotNull(entity.event)

            sectionItems = sectionBlock
                .render(
                    EventsSection.EventsSectionData(
                        AppUtils.getResString(StringIds.stringDetailBlockEvents), entityIds,
                        entity.name
                    )
                )


        } else if (sectionBlock is LinkListSection) {
            sectionItems = sectionBlock
                .render(
                    LinkListSection.LinkSectionData(
                        AppUtils.getResString(StringIds.stringDetailBlockLinks),
                        entity.links, entity.name,
                        ItemListAdapter.ListType.EVENT_DATE, entityId
                    )
                )
        } else {
            sectionItems = null
        }
        return sectionItems
    }

    /**
     * Clicking the info block header toggles the favorite state of this event date.
     */
    private fun onHeaderClick(view: View) {
        toggleFavorite()
    }

    private fun buildLocationRow(): InfoTextBlock.Data {
        // The row is clickable only when a location exists and its `type` is non-null. Otherwise
        // the listener stays null.
        val clickAction = entity.location?.takeIf { it.type != null }?.createLinkClickListener()
        val clickListener = if (clickAction != null) View.OnClickListener { view: View ->
            clickAction.invoke(
                view
            )
        } else null
        return InfoTextBlock.Data(
            AppUtils.getResString(StringIds.stringLocation), null,
            if (entity.location != null) entity.location!!.name else null, null, clickListener
        )
    }

    private fun buildCompanyRow(): InfoTextBlock.Data {
        return InfoTextBlock.Data(
            AppUtils.getResString(StringIds.stringCompany), null,
            entity.company, null, null
        )
    }

    /**
     * `DateUtils` combines the date, the start and end times and the full-day flag into the
     * displayed text.
     */
    private fun buildDateRow(): InfoTextBlock.Data {
        val visibleDate = DateUtils.buildDateRangeText(
            entity.date,
            entity.startTime,
            entity.endTime,
            entity.isFulltime
        )
        return InfoTextBlock.Data(AppUtils.getResString(StringIds.stringDate), null, visibleDate, null, null)
    }

    /**
     * Tapping the link builds a video page for this entity through `pageManager` and displays it.
     * The page is built only at tap time.
     */
    private fun buildVideoSection(): LinkSection.LinkData {

        return LinkSection.LinkData(
            AppUtils.getResString(StringIds.stringSectionTitleVod), ResourceIdsMain.iconInfo,
            AppUtils.getResString(StringIds.stringSectionLinkTextVod),
            {
                val page = pageManager.videoPageItemBuilder.withEventDate(entity).build()
                page.displayPage()
            })
    }


    // Adds the hour and minute of [time] to [date].
    private fun combineDateTime(date: Date?, time: Date?): Date? {
        // Returns null when either argument is null. The hour and minute are added, not set, and
        // seconds are ignored. For example, a date at 00:00 with a time of 14:30 gives 14:30 on
        // that day, while a date already carrying 09:00 would give 23:30. Both calendars use the
        // default time zone.
        if (date != null && time != null) {
            val calendarA = Calendar.getInstance()
            val calendarB = Calendar.getInstance()
            calendarA.time = date
            calendarB.time = time
            calendarA.add(Calendar.HOUR_OF_DAY, calendarB[Calendar.HOUR_OF_DAY])
            calendarA.add(Calendar.MINUTE, calendarB[Calendar.MINUTE])
            return calendarA.time
        } else {
            return null
        }
    }

    private fun buildLanguageRow(): InfoTextBlock.Data {
        return InfoTextBlock.Data(AppUtils.getResString(StringIds.stringLanguage), null, entity.lang, null, null)
    }


    /**
     * The name is used as the title only when the page has no interactive section.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        if (!hasInteractiveSection()) {
            title = entity.name
        }
    }

    /**
     * Shares the event date through `ShareHelper`, with a subject and text built from string
     * resources. It then tracks the action with the entity id prefixed by `eventDate_`.
     */
    override fun onExtraMenuAction() {
        val helper = ShareHelper()
        // `#subeventname` becomes the entity name, or an empty string when the name is null.
        val subject = AppUtils.getResString(StringIds.stringShareSubjectSubevent)
            .replace("#subeventname", entity.name.orEmpty())
        var text = AppUtils.getResString(StringIds.stringShareTextSubevent)
            .replace("#subeventname", entity.name.orEmpty())
        // Placeholders are replaced by literal text. When startTime is null,
        // #subeventstarttimetemplate is left in the shared text as is.
        text = text.replace(
            "#subeventdate",
            DateUtils.formatDateLineBreak(entity.date, false)
        )
        if (entity.startTime != null) {
            text = text.replace(
                "#subeventstarttimetemplate",
                DateUtils.formatTimeInDefaultZone(entity.startTime)
            )
        }
        helper.setSubject(subject)
        helper.setText(text)
        helper.share()
        AnalyticsTracker.getInstance().trackAction(
            AnalyticsTracker.TrackingAction.SOCIALMEDIA_CHANNEL_LIST,
            "eventDateDetails_optionButtonSocialMedia ", "eventDate_" + entity.realmId
        )
    }

    /**
     * The navigation items are always prepared. The favorite, calendar and website items are
     * prepared only when `getUserContent` returns content.
     */
    override fun onCreateMenu(menu: Menu) {
        super.onCreateMenu(menu)
        prepareNavigationMenu(menu)
        val content = getUserContent() ?: return
        prepareFavoriteMenu(menu, content)
        prepareCalendarMenu(menu, content)
        prepareWebsiteMenu(menu, content)
    }

    /**
     * The base teardown runs first, then the session source is closed.
     */
    override fun onDestroyInternal() {
        super.onDestroyInternal()
        dataSource.close()
    }


    /**
     * Before launching the calendar insert screen, this stores the last calendar event id read
     * from the database in preferences under `lastCalendarEventId`. The result comes back to the
     * fragment tagged `fragmentTag` with `CALENDAR_REQUEST_CODE`.
     */
    override fun insertCalendarEvent() {
        val currentCalendarId = AppGlobals.getDatabase().getCalendarReader().readLastEventId()
        val editor =
            AppUtils.getPreferences().edit()
        editor.putLong("lastCalendarEventId", currentCalendarId)
        editor.apply()

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, entity.name)
            .putExtra(CalendarContract.Events.DESCRIPTION, entity.infoText)
        val now = Date()



        // The event time zone is the device's default zone id.
        intent.putExtra("eventTimezone", TimeZone.getDefault().id)
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, entity.isFulltime)
        val startDate: Date?
        val endDate: Date?
        if (entity.isFulltime) {
            startDate = entity.date
            endDate = entity.date
        } else {
            startDate = combineDateTime(entity.date, entity.startTime)
            endDate = combineDateTime(entity.date, entity.endTime)
        }
        // A missing start or end falls back to the current time. If both are missing, the event
        // begins and ends at the same moment.
        val begin = startDate?.getTime() ?: now.time
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
        val end = endDate?.getTime() ?: now.time
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        if (entity.location != null) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, entity.location!!.name)
        }

        val outerActivity = AppGlobals.getDatabase().activityProvider.currentActivity
        val fragmentManager = outerActivity?.supportFragmentManager

        // When there is no current activity or no fragment with this tag, nothing is launched and
        // no calendar add is tracked.
        if (fragmentManager != null) {
            val fragment: Fragment? = fragmentManager.findFragmentByTag(fragmentTag)
            if (fragment != null) {
                fragment.startActivityForResult(intent, ActivityRequestCode.CALENDAR_REQUEST_CODE.requestCode)
                trackCalendarAdd()
            }
        }
    }


}
