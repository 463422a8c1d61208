/*
 * Shows the user's calendar entry participations as a list page, but loads no data itself:
 * getItemService returns null and items come from a CalendarEntryListFragment. That fragment is
 * found through the parent fragment's child fragment manager. loadItems registers a callback on
 * that fragment and then asks it to refresh. loadItemsAsync only registers the callback. Each
 * callback records whether more entries exist and hands the items to the adapter. updateCount uses
 * that flag to enable or disable the section counter, and bindItem fills each row with title, date
 * and time span.
 */
package app.calendarlist

import android.view.View
import androidx.fragment.app.Fragment
import app.binding.CalendarEntryListItemBinding
import app.extensions.hide
import app.extensions.setTextOrHide
import app.list.ListPageFragment
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.match.UserProfileStore
import app.pages.AppComponent
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import javax.inject.Inject
import sponsor.SponsorBannerProvider

class CalendarEntryListPage
@Inject
constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider,
    private val userProfileHelper: UserProfileStore,
) : ListPageFragment<UserCalendarEntryParticipation>(pageManager, bannerHandler) {

    // Assigned by CalendarEntryListPageBuilder.build and passed unchanged to
    // setParticipationStatus in createFragment.
    var status: CalendarEntryParticipationStatus? = null
    // The builder always assigns this in build and throws if no tag was given; reading
    // calendarListFragment before it is assigned throws UninitializedPropertyAccessException.
    lateinit var parentFragmentTag: String
    private var participationCount = 0
    // Written by each entries callback and copied into the section counter by updateCount.
    private var hasMore: Boolean = false
    private var currentUserId: String? = null

    // The created fragment is also stored in listFragment, so the base class keeps a reference to
    // the same instance.
    override fun createFragment(): Fragment =
        SearchableListFragment.newBuilder()
                .arg(buildFragmentArgs())
                .setParticipationStatus(status)
                .build()
                .also { listFragment = it }

    override fun getLayoutResource(itemClass: Class<out UserCalendarEntryParticipation>?) = LayoutIds.calendar_entry_list_item

    override fun getItemService() = null

    override fun getPageKey() = conversationListKey

    override fun init() {}

    override fun bindItem(view: View, data: UserCalendarEntryParticipation) {
        currentUserId = userProfileHelper.requireUserProfile().requireId
        val calendarEntry = data.calendarEntry
        val binding = CalendarEntryListItemBinding.bind(view)
        with(binding) {
            listitemTitle.setText(calendarEntry.title)
            listitemSubtitle.setTextOrHide(
                DateUtils.formatDateLineBreak(calendarEntry.start, false)
            )
            // Joins start and end into three lines: the formatted start time, an en dash, then the
            // formatted end time.
            textTime.setTextOrHide(
                listOf(calendarEntry.start, calendarEntry.end).joinToString("\n–\n") {
                    DateUtils.formatTimeInDefaultZone(it)
                },
            )
            // The sash is hidden on every row of this list.
            textSash.hide()
        }
    }

    // Builds the detail page for this participation through the host's builder and displays it at
    // once.
    override fun onItemViewCreated(view: View, calendarEntryParticipation: UserCalendarEntryParticipation) {
        host.calendarEntryDetailPageItemBuilder
            .withParticipation(calendarEntryParticipation)
            .build()
            .displayPage()
    }

    override fun getEmptyTitle() = AppUtils.resString2(StringIds.empty_list_calendarentries)

    // getPageKey returns this value, which is the conversation list analytics route as a string.
    private val conversationListKey = AnalyticsTracker.PageRoute.CONVERSATION_LIST.toString()

    // The list fragment is hosted in the child fragment manager of the parent fragment.
    private val calendarListFragment: CalendarEntryListFragment?
        get() {
            // Both lookups can yield null: no current activity, no fragment under either tag, or a
            // child of another type; callers then do nothing.
            val eventsFragment = currentActivity?.supportFragmentManager?.findFragmentByTag(parentFragmentTag)
            return eventsFragment?.childFragmentManager?.findFragmentByTag(tag) as? CalendarEntryListFragment
        }

    override fun close() {}

    override fun updateCount(listInfo: SectionCounter) {
        calendarListFragment?.updateSections(listInfo)
        // The counter is enabled only while the last callback reported more entries.
        listInfo.enabled = hasMore
    }

    override fun loadItems(
        listener: ListAdapter2.DataCallback<UserCalendarEntryParticipation>,
        searchQuery: String?
    ) {
        // If the fragment is not found, the listener is never called for this load.
        calendarListFragment?.let { fragment ->
            fragment.setEntriesListener { conversations, more ->
                hasMore = more
                participationCount = conversations.size
                listener.onItemsLoaded(conversations)
            }
            // The callback is registered before the refresh is sent, so the refreshed entries
            // reach the adapter.
            fragment.sendEvent(CalendarListEvent.RefreshEvent)
        }
    }

    override fun loadItemsAsync(
        listener: ListAdapter2.DataCallback<UserCalendarEntryParticipation>,
        searchQuery: String?
    ) {
        // No refresh is sent here; the listener only receives entries when the fragment next
        // reports them.
        calendarListFragment?.setEntriesListener { calendarEntryParticipations, more ->
            hasMore = more
            participationCount = calendarEntryParticipations.size
            listener.onItemsLoaded(calendarEntryParticipations)
        }

    }
}
