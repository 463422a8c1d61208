/*
 * Shows one match list (relevant, requested or connected people and exhibitors), filled page by
 * page from the backend, with address-book contacts optionally appended after the last page.
 * loadItemsAsync chooses between handing back the cached items, delivering an empty list when the
 * user lacks access, or starting fetchNextPage. fetchNextPage calls the backend on the IO
 * dispatcher, then on the main thread appends the page through processMatchItems and chains to the
 * next page while hasMore is set. The paging state (items, nextPage, hasMore, isLoaded, fetchJob)
 * is shared by all these methods, and reset() clears it. reset() runs on a search or permission
 * change, when the app goes to the background, and on some connection events; EventBus subscribers
 * then patch items and reload the list.
 */
package app.pagelist

import sponsor.SponsorBannerProvider
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.banner.BannerPlace
import app.di4.createScope
import app.navigation.ToolbarContext
import databinding.ViewEmptyMatchListBinding
import matchdata.ExhibitorStore
import app.persons.PersonRepository
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.DrawableIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.list.cellmanager.ConnectionCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.tools.AddressBook
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.BottomSheetMenu
import errors.InvalidAppDeviceException
import events.AppBackgroundEvent
import events.InvalidAppDeviceEvent
import events.MatchPersonViewedEvent
import events.MatchConnectionRequestSuccessfulEvent
import events.ProfileViewedEvent
import matchdata.MatchEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.list.ListPageFragment
import app.list2.ListUtils
import app.search.BaseQuery
import de.elmenex.messeapp.core.tools.PersonListItem
import app.match.MatchRestClient.ConnectionAction
import app.match.MatchRestClient.ItemListType
import app.match.MatchItemsPage
import app.match.BackendHelper
import app.match.UserProfileStore
import app.extensions.hide
import app.extensions.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pages.PageItemBubbler
import app.pages.AppComponent
import app.permission.PermissionCoordinatorFragment
import app.persons.Person
import app.persons.SeriesOfTopicsUser
import app.chat2.MatchListsPageItem
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by delegating to the private scope field, so every launch here
 * and the cancel() calls in close and onDestroyInternal work on that one scope.
 */
class MatchItemsListPageItem @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider,
    private val userProfileHelper: UserProfileStore,
    private val pageItemBubbler: PageItemBubbler
) : ListPageFragment<TaggedValue<*>>(
    pageManager,
    bannerHandler
), CoroutineScope {

    companion object {
        private const val TAG = "MatchItemsListPageItem"
    }

    /**
     * Backs the coroutineContext getter; cancelling it stops any fetch that is running and any
     * pending retry.
     */
    private val scope: CoroutineScope = createScope("MatchItemsListPageItem")

    private lateinit var personRepository: PersonRepository

    private lateinit var exhibitorStore: ExhibitorStore

    private lateinit var personCellManager: ConnectionCellManager

    private lateinit var exhibitorCellManager: ExhibitorCellManager

    /**
     * Must be assigned before loading, binding or updateCount runs, because these read it and an
     * unassigned lateinit throws.
     */
    lateinit var matchConnectionType: ItemListType

    /**
     * Becomes true once a page has been processed; together with hasMore == false it lets
     * loadItemsAsync return items without a new fetch.
     */
    private var isLoaded = false

    /**
     * Holds every loaded page plus any address-book entries. Each TaggedValue carries its section
     * number in count, which updateCount maps to a header.
     */
    private val items: MutableList<TaggedValue<*>> = ArrayList()

    /**
     * Index of the next server page. It is set to results.firstIndex + 1 only when more pages
     * exist, and reset() puts it back to 0.
     */
    private var nextPage = 0

    /**
     * The search used for the current items; a different value in loadItemsAsync triggers reset().
     */
    private var searchTerm: String? = null

    private var hasMore = false

    // set while the app is in the background, clicks are ignored until new data arrived
    private var isStale = false

    /**
     * Address-book contacts keyed by contact id, which showContactOptions looks up through
     * person.realmId; it is null until contacts are loaded and again after reset().
     */
    private var addressBookContacts: Map<String, AddressBook.Contact>? = null

    /**
     * Section tag for address-book entries, kept apart from the backend sections 0 to 3 that
     * updateCount maps.
     */
    private val addressBookSection = -1337

    private var includeAddressBook = false

    /**
     * The fetch in progress. It is cancelled when a new fetch starts or reset() runs, and cleared
     * once its page is processed.
     */
    private var fetchJob: Job? = null

    private val bubbleEnabled = true

    private val trackingName: String = AnalyticsTracker.PageRoute.MATCH_LIST.toString()

    /**
     * Stays null until requestContactPermission records the grant state. While it is false,
     * loadItemsAsync checks the permission again and resets if it changed, so a grant leads to a
     * fresh load that includes contacts.
     */
    private var contactPermissionGranted: Boolean? = null

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    /**
     * Created in addAddressBookContacts. The other uses only run after a LabelPageItem from that
     * method was shown, so it is assigned before they read it.
     */
    private lateinit var permissionHelper: PermissionHelper

    @Inject
    lateinit var contextProvider: ToolbarContext

    /**
     * Set by close(); fetchNextPage returns early once it is set, which also stops the error-retry
     * chain.
     */
    private var isClosed = false

    /**
     * Kept by onRefresh so the next loadItemsAsync can stop the refresh spinner and drop the
     * reference.
     */
    private var swipeContainer: SwipeRefreshLayout? = null

    init {
        setNoOptionsMenu(false)
        // This is the same layout that bindTitle binds through ViewEmptyMatchListBinding for the
        // empty or restricted state.
        layoutMode = LayoutIds.view_empty_match_list
    }

    private var sectionItemCounts: MutableMap<Int, Int> = LinkedHashMap()

    /**
     * Appends address-book entries to items in addressBookSection. Each entry is either a
     * placeholder text (no matching contacts), one SotUserPageItem per contact, or a permission
     * label with a grant button.
     */
    private fun addAddressBookContacts(searchTerm: String?) {
        permissionHelper = permissionHelperFactory.create()
        val activity = currentActivity
        // Contacts are loaded through the activity, so without one nothing at all is appended to
        // the section.
        if (activity == null) {
            Log.i(
                "MatchItemsListPageItem",
                "Activity is null: address book contacts are not shown."
            )
            return
        }
        val permissions = listOf<PermissionCoordinatorItem>(
            PermissionCoordinatorItem(
                PermissionType.NETWORKING_CONTACT, true
            )
        )
        // Contacts are read only when the helper reports that no rationale has to be shown.
        // Otherwise a LabelPageItem is added, and its button calls requestContactPermission.
        if (!permissionHelper.shouldShowPermissionRationale(contextProvider.context, permissions)) {
            val contacts = AddressBook.loadContacts(activity, searchTerm)
            // associate keeps the last contact when two share an id.
            addressBookContacts = contacts.associate { it ->
                Pair(
                    it.id, it
                )
            }
            if (contacts.isEmpty()) {
                items.add(
                    TextPageItem(
                        AppUtils.resString2(StringIds.empty_list_match_addressbook),
                        addressBookSection
                    )
                )
            }
            for (user in contacts) {
                val contactUser = SeriesOfTopicsUser()
                // Using the contact id as realmId lets showContactOptions find the contact again
                // in addressBookContacts.
                contactUser.realmId = user.id
                contactUser.firstName = user.firstName
                contactUser.lastName = user.lastName
                contactUser.company = user.company
                contactUser.pictureUrl = user.photoUri?.toString()
                // This flag makes onPersonClick open the invitation menu instead of the profile.
                contactUser.isFromAddressBook = true
                contactUser.prepareForDisplay()
                contactUser.prepareForSorting()
                items.add(SotUserPageItem(contactUser, addressBookSection))
            }
        } else {
            items.add(
                LabelPageItem(
                    AppUtils.resString2(StringIds.empty_list_match_addressbook_missing_permission),
                    addressBookSection
                )
            )
            Log.i("MatchItemsListPageItem", "No contact permission: address book contacts are not shown.")
        }
    }

    /**
     * Replaces the no-result group with the restriction group. The button opens profile editing,
     * and the description names the current list type.
     */
    private fun showRegistrationIncomplete(cell: ViewEmptyMatchListBinding) {
        with(cell) {
            groupNoResult.hide()
            groupNetworkingAccessRestriction.show()
            networkingAccessRestrictionIcon.setImageResource(DrawableIds.ic_registration_incomplete)
            networkingAccessRestrictionTitle.text =
                AppUtils.resStringWithReferences(StringIds.match_registration_incomplete_title)
            networkingAccessRestrictionDescription.text = String.format(
                AppUtils.resStringWithReferences(StringIds.match_registration_incomplete_description),
                getConnectionTypeName()
            )
            networkingAccessRestrictionButton.text =
                AppUtils.resStringWithReferences(StringIds.match_access_restriction_button)
            networkingAccessRestrictionButton.setOnClickListener {
                host.editUserProfilePageItemBuilder.build().displayPageDefault()
            }
        }
    }

    /**
     * Same restriction layout as showRegistrationIncomplete, but with inactive-match texts; its
     * button opens profile settings instead.
     */
    private fun showMatchInactive(cell: ViewEmptyMatchListBinding) {
        with(cell) {
            groupNoResult.hide()
            groupNetworkingAccessRestriction.show()
            networkingAccessRestrictionIcon.setImageResource(DrawableIds.ic_match_inactive)
            networkingAccessRestrictionTitle.text = AppUtils.resStringWithReferences(StringIds.match_inactive_title)
            networkingAccessRestrictionDescription.text = String.format(
                AppUtils.resStringWithReferences(StringIds.match_inactive_description),
                getConnectionTypeName()
            )
            networkingAccessRestrictionButton.text =
                AppUtils.resStringWithReferences(StringIds.match_access_restriction_button)
            networkingAccessRestrictionButton.setOnClickListener {
                host.profileSettingsPageItemBuilder.build().displayPageDefault()
            }
        }
    }

    /**
     * A blank or null search shows only a message for the list type, with icon and title hidden.
     * Any other search shows the generic empty-search title and description.
     */
    private fun showEmptyResult(cell: ViewEmptyMatchListBinding, searchTerm: String?) {
        with(cell) {
            groupNoResult.show()
            if (searchTerm.isNullOrBlank()) {
                emptyIndicatorIcon.hide()
                emptyIndicatorTitle.hide()
                emptyIndicatorDescription.text = when (matchConnectionType) {
                    ItemListType.RELEVANT -> AppUtils.resString2(StringIds.empty_list_match_relevant)
                    ItemListType.REQUESTED -> AppUtils.resString2(StringIds.empty_list_match_requested)
                    ItemListType.CONNECTED -> AppUtils.resString2(StringIds.empty_list_match_connected)
                }
            } else {
                emptyIndicatorIcon.show()
                emptyIndicatorTitle.show()
                emptyIndicatorTitle.text = AppUtils.resString2(StringIds.empty_search_title)
                emptyIndicatorDescription.text = AppUtils.resString2(StringIds.empty_search_description)
            }
        }
    }

    /**
     * Records the grant state before the permission coordinator opens. Example: false is stored,
     * the user grants access, and the next loadItemsAsync sees true != false, resets and reloads
     * with contacts.
     */
    private fun requestContactPermission() {
        contactPermissionGranted = permissionHelper.isPermissionGranted(
            contextProvider.context,
            PermissionType.NETWORKING_CONTACT
        )
        val incompletePermissions = listOf<PermissionCoordinatorItem>(
            PermissionCoordinatorItem(
                PermissionType.NETWORKING_CONTACT, true
            )
        )
        currentActivity?.run {
            PermissionCoordinatorFragment.show(supportFragmentManager, incompletePermissions)
        }
    }

    /**
     * The download link is wrapped in its template only when it is non-empty; otherwise the empty
     * string goes into the text. The sender name joins the stored first and last names with a
     * space after dropping nulls, so a missing last name leaves no trailing space. A null
     * recipient becomes an empty string.
     */
    private fun buildInvitationText(recipientName: String?): String {
        val appName = AppUtils.resString2(StringIds.invitation_app_name)
        var appDownloadLink = AppUtils.resString2(StringIds.app_download_link)
        if (appDownloadLink.isNotEmpty()) appDownloadLink = AppUtils.resFormat(
            StringIds.invitation_download_link_template, appDownloadLink
        )
        return AppUtils.resFormat(
            StringIds.invitation_text, recipientName ?: "", appName, appDownloadLink,
            listOf<String?>(
                userProfileHelper.getStoredProfile()?.firstName,
                userProfileHelper.getStoredProfile()?.lastName
            ).filterNotNull().joinToString(" ")
        )
    }

    private fun getConnectionTypeName(): String {
        return when (matchConnectionType) {
            ItemListType.RELEVANT -> AppUtils.resString2(StringIds.match_type_relevant)
            ItemListType.REQUESTED -> AppUtils.resString2(StringIds.match_type_requested)
            ItemListType.CONNECTED -> AppUtils.resString2(StringIds.match_type_connected)
        }
    }

    /**
     * Returns without showing anything when contacts are not loaded, the person has no matching
     * contact, or there is no activity. The email and SMS entries are added only when the contact
     * has addresses or numbers.
     */
    private fun showContactOptions(person: SeriesOfTopicsUser) {
        val contacts = addressBookContacts ?: return
        val contact = (contacts[person.realmId] ?: return)
        val activity = currentActivity ?: return
        val contactMenu = BottomSheetMenu(activity)
            .setTitle(
                AppUtils.resFormat(
                    StringIds.contact_options_title, person.displayName
                )
            )
        if (contact.emailAddresses.isNotEmpty()) {
            val title = AppUtils.resFormat(
                StringIds.choose_email_title, person.displayName
            )
            contactMenu.addItem(BottomSheetMenu.Item()
                .setIcon(DrawableIds.ic_email)
                .setTextRes(StringIds.invite_by_email)
                .setOnClick { dialog, _ ->
                    dialog.cancel()
                    chooseContactValue(
                        title, contact.emailAddresses
                    ) { email ->
                        sendInvitationEmail(
                            email, person.displayName
                        )
                    }
                })
        }
        if (contact.phoneNumbers.isNotEmpty()) {
            val title = AppUtils.resFormat(
                StringIds.choose_phone_title, person.displayName
            )
            contactMenu.addItem(BottomSheetMenu.Item()
                .setIcon(DrawableIds.ic_phone)
                .setTextRes(StringIds.invite_by_sms)
                .setOnClick { dialog, _ ->
                    dialog.cancel()
                    chooseContactValue(
                        title, contact.phoneNumbers
                    ) { phone ->
                        sendInvitationSms(
                            phone, person.displayName
                        )
                    }
                })
        }
        contactMenu.show()
    }

    /**
     * With exactly one value the callback runs at once and no dialog appears. With several, a
     * chooser lists each value as "label: value". Callers pass only non-empty lists, because their
     * menu items exist only in that case.
     */
    private fun chooseContactValue(
        title: String,
        labelledValues: List<Pair<String, String>>,
        onChosen: (String) -> Unit
    ) {
        if (labelledValues.size == 1) {
            onChosen(labelledValues[0].second)
        } else {
            val activity = currentActivity ?: return
            val chooserDialog = BottomSheetMenu(activity).setTitle(title)

            for (labelledValue in labelledValues) {
                val (label, value) = labelledValue
                val text = AppUtils.joinStringsVarargs(": ", label, value)
                chooserDialog
                    .addItem(BottomSheetMenu.Item()
                        .setText(text)
                        .setGravity(Gravity.CENTER)
                        .setOnClick { dialog, _ ->
                            dialog.cancel()
                            onChosen(value)
                        })
            }
            chooserDialog.show()
        }
    }

    private fun onPersonClick(view: View, person: SeriesOfTopicsUser) {
        // Address-book entries have no backend profile, so they get the invitation menu.
        if (person.isFromAddressBook) {
            showContactOptions(person)
        } else {
            personCellManager.onItemClick(view, PersonListItem(null, person))
            // A profile other than the user's own is counted once: isViewed is set afterwards, so
            // a repeated click neither tracks nor decrements the bubble again.
            if (!person.isOwnProfile && !person.isViewed) {
                // The tracking call is launched on the page scope and not awaited.
                launch { BackendHelper.trackProfileView(person.realmId) }
                // Inside MatchListsPageItem the view is broadcast as an event; otherwise this page
                // lowers its own bubble through onProfileViewed.
                if (parentPage is MatchListsPageItem) {
                    EventBus.getDefault().post(ProfileViewedEvent(person.realmId, person.connectionStatus))
                } else {
                    onProfileViewed(person.realmId)
                }
                person.isViewed = true
            }
        }
    }

    /**
     * Appends one backend page and updates the paging state. The callback always receives the
     * whole accumulated items list, not only the new page.
     */
    private suspend fun processMatchItems(
        results: MatchItemsPage,
        searchTerm: String?,
        callback: ListAdapter2.DataCallback<TaggedValue<*>>?
    ) {
        items.addAll(results.matchItems)
        // An empty relevant page with the address book enabled gets a placeholder in section 0, so
        // that section header still has content.
        if (results.matchItems.isEmpty() && matchConnectionType == ItemListType.RELEVANT && includeAddressBook) {
            items.add(
                TextPageItem(
                    AppUtils.resString2(StringIds.empty_list_match_participants),
                    0
                )
            )
        }
        // Example: a first page with firstIndex 0 and hasMore true sets nextPage to 1. When no
        // pages are left and the address book is enabled, the contacts are appended after all
        // backend items.
        if (results.hasMore) {
            nextPage = results.firstIndex + 1
        } else if (includeAddressBook) {
            addAddressBookContacts(searchTerm)
        }
        hasMore = results.hasMore
        sectionItemCounts.clear()
        // The bubble is set from totalCount only with the first page, and never for the relevant
        // list, whose bubble count is always 0.
        if (results.firstIndex == 0 && matchConnectionType != ItemListType.RELEVANT) {
            withContext(Dispatchers.Main) {
                pageItemBubbler.bubble(this@MatchItemsListPageItem, results.totalCount)
            }
        }
        withContext(Dispatchers.Main) {
            callback?.onItemsLoaded(items)
        }
        isLoaded = true
        // Fresh data has arrived, so item clicks are handled again (see
        // onAppEnteredBackgroundEvent).
        isStale = false
    }

    private fun sendInvitationEmail(email: String, personName: String) {
        val subject = AppUtils.resString2(StringIds.invitation_email_subject)
        val body = buildInvitationText(personName)
        AppUtils.sendEmailIntent(subject, body, email, false)
    }

    private fun sendInvitationSms(phoneNumber: String, personName: String) = AppUtils.sendSms(
        phoneNumber, buildInvitationText(
            personName
        )
    )

    /**
     * Matches on id, not realmId, and updates only the first match in place; the caller reloads
     * the list afterwards.
     */
    private fun updateConnectionStatus(event: MatchConnectionRequestSuccessfulEvent) {
        val person = items.mapNotNull() {
            (it.value as? SeriesOfTopicsUser)
        }.find() {
            it.id == event.targetId
        }
        person?.connectionStatusName = event.status.name
    }

    /**
     * Sets the key once from getBannerKey, giving "match/persons/list_SponsorSplashscreen", then
     * defers to the base class.
     */
    override fun getSplashscreenKey(): BannerPlace? {
        if (splashscreenSponsorKey == null) {
            splashscreenSponsorKey = getBannerKey() + "_SponsorSplashscreen"
        }
        return super.getSplashscreenKey()
    }

    /**
     * isAssignableFrom also maps subclasses of the four item types; any other class throws.
     */
    override fun getLayoutResource(itemClass: Class<out TaggedValue<*>>): Int {
        return when {
            ExhibitorPageItem::class.java.isAssignableFrom(itemClass) -> exhibitorCellManager.layoutResId

            SotUserPageItem::class.java.isAssignableFrom(itemClass) -> personCellManager.layoutResId

            TextPageItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.cell_match_empty_text

            LabelPageItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.cell_match_missing_permission

            else -> throw IllegalArgumentException("unsupported item class: $itemClass")
        }
    }

    /**
     * The relevant list always reports 0. The requested list takes the first sync counter and the
     * connected list the second; missing counters give 0.
     */
    override fun calculateBubbleCount(): Int {
        return if (matchConnectionType == ItemListType.RELEVANT) {
            return 0

        } else BackendHelper.getSyncCounters()?.let { (connected, relevant) ->
            if (matchConnectionType == ItemListType.REQUESTED) connected.toInt()
            else relevant.toInt()
        } ?: 0
    }

    /**
     * The cell managers configure the options and supply the id; any other value gets 0.
     */
    override fun getItemId(options: CellOptions, data: TaggedValue<*>): Int {
        return when (val item = data.value) {
            is SeriesOfTopicsUser -> personCellManager.configureOptions(options, PersonListItem(null, item))
            is MatchEntity -> exhibitorCellManager.configureOptions(
                options,
                item
            )
            else -> 0
        }
    }

    override fun updateCount(listInfo: SectionCounter) {
        // Maps each section number to its header text for the current list type. A section missing
        // from the map looks up as null.
        val sectionMap = when (matchConnectionType) {
            ItemListType.RELEVANT -> mapOf(
                0 to StringIds.section_match_relevant,
                addressBookSection to StringIds.section_addressbook_contacts,
            )

            ItemListType.REQUESTED -> mapOf(
                0 to StringIds.section_requested_incoming,
                1 to StringIds.section_requested_outgoing,
                2 to StringIds.section_requested_suspended,
                3 to StringIds.section_requested_declined,
            )

            ItemListType.CONNECTED -> mapOf(
                0 to StringIds.section_connected,
                1 to StringIds.section_connected_suspended,
            )

        }.map { (k, v) -> k to AppUtils.resStringWithReferences(v) }.toMap()

        // FORCE_SECTIONS is passed with a lookup keyed by each item's count, i.e. the section
        // stored in the TaggedValue.
        ListUtils.addSectionHeaders(listInfo, items, { item -> sectionMap[item.count] }, ListUtils.SectionMode.FORCE_SECTIONS)
    }

    override fun bindItem(view: View, data: TaggedValue<*>) {
        when (data) {
            is SotUserPageItem -> {
                personCellManager.bindView(view, PersonListItem(null, data.value))
            }
            is ExhibitorPageItem -> {
                data.value?.let { exhibitorCellManager.bindView(view, it) }
            }
            is TextPageItem -> {
                view.findViewById<TextView>(ViewIds.empty_text).text = data.value
            }

            is LabelPageItem -> {
                // Only the permission label gets a click handler here; it starts the contact
                // permission request.
                view.findViewById<TextView>(ViewIds.missing_permission_text).text = data.value
                view.findViewById<TextView>(ViewIds.grant_permission_button).setOnClickListener {
                    requestContactPermission()
                }
            }
        }
    }

    /**
     * Works as the click handler for items. While the page is stale after backgrounding, it
     * ignores clicks so that nothing acts on data that reset() has cleared.
     */
    override fun onItemViewCreated(view: View, matchItem: TaggedValue<*>) {
        if (isStale) {
            Log.d(TAG, "item click discarded")
            return
        }
        when (val item = matchItem.value) {
            is SeriesOfTopicsUser -> onPersonClick(view, item)
            is MatchEntity -> onExhibitorClick(view, item)
        }
        // An action button can change a person's state, so the list is reloaded after it.
        if (view.id == ViewIds.action_button) {
            listFragment.reload()
        }
    }

    /**
     * Fetches server page nextPage with page size 25. Only one fetch runs at a time, because the
     * previous job is cancelled first.
     */
    private fun fetchNextPage(callback: ListAdapter2.DataCallback<TaggedValue<*>>?, searchTerm: String?) {
        if (isClosed) {
            return
        }

        // An invalid app device posts an event and is not retried. Any other failure retries the
        // same callback and search after 10 s, unless the page has been closed by then.
        // Cancellation never reaches this handler.
        val handler = CoroutineExceptionHandler { _, t ->
            if (t is InvalidAppDeviceException) {
                Log.e(TAG, "Fetch data failed: invalid app device", t)
                EventBus.getDefault().post(InvalidAppDeviceEvent())
            } else {
                Log.e(TAG, "Error fetching page, retry in 10s", t)
                launch {
                    delay(10 * 1000L)
                    fetchNextPage(callback, searchTerm)
                }
            }
        }
        fetchJob
            ?.cancel(CancellationException("New request triggered -> previous jobs are obsolete"))
        fetchJob = launch(Dispatchers.IO + handler) {
            // The device sync runs before every page fetch; an InvalidAppDeviceException from it
            // also ends in the handler's first branch.
            BackendHelper.syncAppDevice()
            val results = BackendHelper.fetchMatchItems(
                matchConnectionType, nextPage, 25, searchTerm
            )
            // Gives up here if the job was cancelled during the network call, so an outdated page
            // is not appended.
            yield()
            // The page is appended on the main thread, where reset() and the reloads run, so only
            // the current fetch appends it.
            withContext(Dispatchers.Main) {
                processMatchItems(results, searchTerm, callback)
                fetchJob = null
                // The list pages only what it holds, so the remaining server pages are fetched
                // here, one after another; the last one appends the address-book contacts.
                if (hasMore) {
                    fetchNextPage(callback, searchTerm)
                }
            }
        }
    }

    /**
     * Returns null, so no query service is provided; items are supplied through loadItemsAsync.
     */
    override fun getItemService(): BaseQuery<*, *>? = null

    fun isContentAvailable() = userProfileHelper.isMatchActivated()

    fun isBubbleEnabled() = bubbleEnabled

    /**
     * Lowers the bubble by one on every call, even when no loaded item has that id (e.g. 3 becomes
     * 2), then marks the matching person viewed.
     */
    fun onProfileViewed(viewedProfileId: String) {
        if (!isBubbleEnabled()) {
            return
        }
        pageItemBubbler.bubble(this, bubbleCount - 1)

        items.mapNotNull() {
            it.value as? SeriesOfTopicsUser
        }.find() {
            it.realmId == viewedProfileId
        }?.let() {
            it.isViewed = true
        }
    }

    /**
     * Chooses the empty-state content. With match activated, or for the connected list, it shows
     * the empty result. Otherwise a complete profile shows the inactive message and an incomplete
     * one shows the registration hint.
     */
    override fun bindTitle(view: View, searchTerm: String?) {
        with(ViewEmptyMatchListBinding.bind(view)) {
            // Both groups are hidden first so that only the chosen branch shows its group.
            groupNoResult.hide()
            groupNetworkingAccessRestriction.hide()
            if (userProfileHelper.isMatchActivated()) {
                showEmptyResult(this, searchTerm)
            } else if (userProfileHelper.isProfileComplete()) {
                if (matchConnectionType == ItemListType.CONNECTED) {
                    showEmptyResult(this, searchTerm)
                } else {
                    showMatchInactive(this)
                }
            } else {
                if (matchConnectionType == ItemListType.CONNECTED) {
                    showEmptyResult(this, searchTerm)
                } else {
                    showRegistrationIncomplete(this)
                }
            }
        }
    }

    /**
     * Forwards item actions to the cell manager for the item's type; other values are ignored.
     */
    override fun bindItemWithListener(position: Int, data: TaggedValue<*>, callback: RecyclerController.ItemCallback) {
        when (val item = data.value) {
            is SeriesOfTopicsUser -> personCellManager.onItemAction(position, PersonListItem(null, item), callback)
            is MatchEntity -> exhibitorCellManager.onItemAction(
                position,
                item,
                callback
            )
        }
    }

    /**
     * Closing the store and cancelling the scope stops running and pending fetches; isClosed also
     * blocks any new ones.
     */
    override fun close() {
        isClosed = true
        exhibitorStore.close()
        coroutineContext.cancel()
    }

    /**
     * Without access, nothing would load, so the spinner is stopped at once instead of being kept
     * for loadItemsAsync.
     */
    fun onRefresh(swipeContainer: SwipeRefreshLayout) {
        if (isListAccessible()) {
            this.swipeContainer = swipeContainer
            reset()
            listFragment.reload()
        } else {
            swipeContainer.isRefreshing = false
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        // Cancels this page's scope, which is reached through coroutineContext.
        cancel()
    }

    /**
     * Creates the stores and cell managers. This must run before binding, clicks or getItemId use
     * the lateinit cell managers.
     */
    override fun init() {
        exhibitorStore = ExhibitorStore.builder().build()
        personRepository = PersonRepository.newBuilder().build()

        exhibitorCellManager = ExhibitorCellManager(host, exhibitorStore)
        personCellManager = ConnectionCellManager(host, personRepository)
    }

    override fun getPageKey() = trackingName

    fun getItemCount() = items.size

    /**
     * Checks run in this order: a permission change, then a search change, then access, then
     * cached items against a fetch. Example: the search changing from null to "abc" resets the
     * list and fetches page 0 with "abc".
     */
    override fun loadItemsAsync(callback: ListAdapter2.DataCallback<TaggedValue<*>>?, searchTerm: String?) {
        if (contactPermissionGranted == false) {
            val permission = permissionHelper.isPermissionGranted(
                contextProvider.context, PermissionType.NETWORKING_CONTACT
            )
            if (permission != contactPermissionGranted) {
                reset()
                contactPermissionGranted = permission
            }
        }
        if (searchTerm != this.searchTerm) {
            reset()
            this.searchTerm = searchTerm
        }
        // Without access the list is delivered empty, so bindTitle can show the
        // restriction message.
        if (!isListAccessible()) {
            reset()
            callback?.onItemsLoaded(items)
            return
        }
        // Once every page is loaded, the cached items are handed back without a network call.
        if (isLoaded && !hasMore) {
            callback?.onItemsLoaded(items)
        } else {
            fetchNextPage(callback, searchTerm)
        }
        // Runs right after the fetch is launched, so the spinner stops before the data arrives.
        swipeContainer?.isRefreshing = false
        swipeContainer = null
    }

    override fun onStart() {
        super.onStart()
        // Reloads on each start so the list reflects changes made while the page was not shown.
        listFragment.reload()
    }

    fun setIncludeAddressBook(value: Boolean) {
        // Read only by processMatchItems, so a change affects pages processed after it.
        includeAddressBook = value
    }

    /**
     * Without a thread mode it runs on the posting thread. It marks the page stale and clears the
     * data; processMatchItems clears the flag when new data arrives.
     */
    @Subscribe
    fun onAppEnteredBackgroundEvent(event: AppBackgroundEvent) {
        isStale = true
        reset()
    }

    /**
     * Swaps in the updated profile at the same index and keeps the old section number in count; an
     * unknown person is ignored.
     */
    @Subscribe
    fun onMatchPersonUpdatedEvent(event: MatchPersonViewedEvent) {
        val indexOfFirst = items.indexOfFirst {
            val connection = it.value
            val id = (connection as? SeriesOfTopicsUser)?.id
            id == event.personId
        }
        if (indexOfFirst == -1) return

        val removed = items.removeAt(indexOfFirst)
        items.add(
            indexOfFirst, SotUserPageItem(event.profile, removed.count)
        )
        listFragment.reload()
    }

    /**
     * Runs on the main thread. A change that moves a person into or out of this list resets it so
     * it is fetched again; otherwise only the status of the loaded item is updated. In every case
     * the list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPersonConnectionRequestSuccessfulEvent(event: MatchConnectionRequestSuccessfulEvent) {
        when (matchConnectionType) {
            ItemListType.RELEVANT -> {
                updateConnectionStatus(event)
            }

            ItemListType.REQUESTED -> {
                when (event.action) {
                    ConnectionAction.REQUEST -> {
                        reset()
                    }
                    ConnectionAction.ACCEPT, ConnectionAction.SUSPEND, ConnectionAction.CANCEL, ConnectionAction.INSTANT_CONNECT -> {
                        updateConnectionStatus(event)
                    }
                }
            }

            ItemListType.CONNECTED -> {
                when (event.action) {
                    ConnectionAction.REQUEST, ConnectionAction.CANCEL -> {
                        updateConnectionStatus(event)
                    }
                    ConnectionAction.ACCEPT, ConnectionAction.SUSPEND, ConnectionAction.INSTANT_CONNECT -> {
                        reset()
                    }
                }
            }
        }
        listFragment.reload()
    }

    /**
     * Clears paging and contact state and cancels the running fetch. searchTerm, isStale and
     * contactPermissionGranted are kept.
     */
    fun reset() {
        nextPage = 0
        items.clear()
        isLoaded = false
        hasMore = false
        fetchJob
            ?.cancel()
        sectionItemCounts.clear()
        addressBookContacts = null
    }

    private fun onExhibitorClick(view: View, exhibitor: MatchEntity) {
        exhibitorCellManager.onItemClick(view, exhibitor)
    }

    /**
     * Match activation opens every list; the connected list also opens with a complete profile
     * alone.
     */
    private fun isListAccessible(): Boolean {
        return userProfileHelper.isMatchActivated() ||
            (matchConnectionType == ItemListType.CONNECTED && userProfileHelper.isProfileComplete())
    }

    override fun getTabBarKey(): BannerPlace? {
        if (tabBarSponsorKey == null) {
            tabBarSponsorKey = getBannerKey() + "_SponsorTabBar"
        }
        return super.getTabBarKey()
    }

    override fun getSandwichBannerKey(): BannerPlace? {
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = getBannerKey() + "_SponsorSandwichBanner"
        }
        return super.getSandwichBannerKey()
    }

    /**
     * Base for the three sponsor keys built lazily in the getters above.
     */
    fun getBannerKey() = "match/persons/list"

}
