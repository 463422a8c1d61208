/*
 * Runs a sectioned detail page for one loaded entity and drives its options menu: calendar,
 * contact, favorite, notes, planning and an extra action. Subclasses supply the entity through
 * loadEntity and the page content through the abstract properties. initEntity must succeed before
 * anything reads entity. The prepare helpers read the user's PersistedSession record to set menu
 * titles, icons and visibility, and they clear calendar ids or contact keys that no longer
 * resolve. Menu selections go through the permission helper to calendar, contacts, notes scrolling
 * or planning flows, and EventBus subscribers update the record and invalidate the menu so it is
 * rebuilt.
 */
package app.detail

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.content.RealmUtils
import app.detailpage.DetailPageStickyHeaderConfig
import events.CalendarStatusChangedEvent
import events.ContactDataChangedEvent
import events.FavoriteChangedEvent
import events.ScheduledStatusChangedEvent
import app.injection.SectionItem
import favorites.FavoriteChange
import app.data.Identifiable
import app.navigation.ToolbarContext
import app.request.ActivityRequestCode
import app.sections.InfoBlock
import app.sections.NotesEditSection
import app.sections.ScheduleDaysSection
import app.sections.SectionBlock
import app.storage.PersistedSession
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.MenuIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.fragments.ActionModeListener
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.CalendarEventInfo
import de.elmenex.messeapp.core.tools.ContactInfo
import de.elmenex.messeapp.core.tools.ContactLauncher
import detail.DetailPageFragment
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Date
import javax.inject.Inject

/**
 * T is the loaded entity type. It is exposed as Identifiable through entityContent, which
 * getUserContent uses to find the user's record.
 */
abstract class DetailPageItem<T : Any> : SectionedPage(), ActionModeListener {
    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory
    /**
     * Created in onResume, or earlier by prepareCalendarMenu or prepareContactMenu if menu
     * preparation runs first. onMenuItemSelected, hasPermission and permissionCallback read it
     * without checking.
     */
    private lateinit var permissionHelper: PermissionHelper
    @Inject
    lateinit var contextProvider: ToolbarContext

    /**
     * Set only by initEntity. Because it is lateinit, reading it before a successful initEntity
     * throws, and that includes reads through entityContent.
     */
    lateinit var entity: T
    /**
     * Both realms are opened at construction and closed together in onDestroyInternal. The user
     * realm holds the PersistedSession records that most handlers below write to.
     */
    protected val realm: Realm = AppGlobals.getDatabase().getContentRealm()
    protected val transactionRealm: Realm = AppGlobals.getDatabase().getUserRealm()

    /**
     * Handed to the helper as its callback. Calendar is checked first, so if both permissions are
     * granted only the calendar action runs. If neither is granted, nothing happens.
     */
    private val permissionCallback: () -> Unit = {
        when {
            hasPermission(PermissionType.CALENDAR) -> handleCalendarAction()
            hasPermission(PermissionType.CONTACT) -> handleContactAction()
        }
    }

    init {
        // Registering at construction lets the @Subscribe handlers below receive events posted on
        // the default bus, including the FavoriteChangedEvent this class posts itself.
        EventBus.getDefault().register(this)
    }

    fun hasInteractiveSection(): Boolean {
        // True only when some block is an InfoBlock whose showsLogo returns true. detailHeader
        // uses this to decide whether createHeader is called at all.
        return blocks.any { it is InfoBlock && it.showsLogo() }
    }

    /**
     * Returns null when the entity cannot be loaded. initEntity then leaves entity unset.
     */
    protected abstract fun loadEntity(): T?

    fun initEntity(): Boolean {
        // On a null result it returns false and leaves entity unset, so callers must check the
        // result before reading entity.
        val loaded = loadEntity()
        if (loaded != null) {
            entity = loaded
            return true
        }

        return false
    }

    override fun sectionsForBasicBlock(sectionBlock: SectionBlock.BasicBlock): List<SectionItem>? {
        return sectionBlock.createSections(null)
    }

    override fun createFragment(): DetailPageFragment<T> {
        return DetailPageFragment()
    }

    override fun onCreateMenu(menu: Menu) {
        // Hides every item. For an empty menu the range 0..-1 is empty and the loop does not run.
        for (i in 0..menu.size() - 1) {
            menu.getItem(i).isVisible = false
        }
    }

    override fun onPrepareMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated prepare passes from stacking duplicate items inflated from
        // the detailPage resource.
        menu.clear()
        inflater.inflate(MenuIds.detailPage, menu)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Each resume creates a fresh helper, replacing any helper created earlier by the menu
        // preparation.
        permissionHelper = permissionHelperFactory.create(permissionCallback)
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        realm.close()
        transactionRealm.close()
    }

    protected fun prepareCalendarMenu(menu: Menu, userContent: PersistedSession) {
        // Menu preparation can run before onResume has created the helper. Reading the lateinit
        // field uninitialized would throw.
        if (!::permissionHelper.isInitialized) {
            permissionHelper = permissionHelperFactory.create(permissionCallback)
        }
        val item = menu.findItem(ViewIds.menuCalendar)
        // The item is hidden when the settings disable calendar export, but the title and
        // stored-id handling below still run.
        item.isVisible = !AppGlobals.getDatabase().getSettings().isCalendarExportDisabled()

        // With a live event the title switches to the open text. Otherwise, if calendar permission
        // is granted, the stored id is reset to 0 so handleCalendarAction inserts a new event next
        // time. Without permission the stored id is left as it is.
        if (hasCalendarEvent(userContent))
            item.setTitle(StringIds.openCalendarEvent)
        else if (permissionHelper.isPermissionGranted(contextProvider.context, PermissionType.CALENDAR)
                && !hasCalendarEvent(userContent)) {
            transactionRealm.executeTransaction { getUserContent()?.calendarEventId = 0L }
        }
    }

    protected fun prepareContactMenu(menu: Menu, userContent: PersistedSession) {
        if (!::permissionHelper.isInitialized) {
            permissionHelper = permissionHelperFactory.create(permissionCallback)
        }
        val item = menu.findItem(ViewIds.menuContact)
        item.isVisible = !AppGlobals.getDatabase().getSettings().isContactExportDisabled()
        val context = contextProvider.context

        // contactExists already clears a key whose lookup finds no row. With contact permission
        // the key is also set to an empty string here, which makes handleContactAction launch the
        // picker next time.
        if (contactExists(userContent)) {
            item.setTitle(StringIds.openContact)
        } else {
            val isContactPermissionGranted = permissionHelper.isPermissionGranted(context, PermissionType.CONTACT)
            if (isContactPermissionGranted) {
                transactionRealm.executeTransaction { getUserContent()?.contactLookupKey = "" }
            }
        }
    }

    /**
     * Only the favorite state changes the title and icon. The non-favorite look comes from the
     * menu resource, which onPrepareMenu re-inflates on each pass.
     */
    protected open fun prepareFavoriteMenu(menu: Menu, userContent: PersistedSession) {
        val item = menu.findItem(ViewIds.menuFavorite)
        val iconItem = menu.findItem(ViewIds.menuFavoriteIcon)

        item.isVisible = !AppGlobals.getDatabase().getSettings().isFavoritesDisabled()
        iconItem.isVisible = !AppGlobals.getDatabase().getSettings().isFavoritesDisabled()

        if (userContent.isFavorite) {
            item.setTitle(StringIds.removeFromFavorites)
            iconItem.setIcon(ResourceIdsMain.favoriteActive)
        }
    }

    /**
     * Controls the notes item. It is shown when notes are enabled, and it gets the edit title once
     * the record holds non-empty notes.
     */
    protected fun prepareWebsiteMenu(menu: Menu, userContent: PersistedSession) {
        val item = menu.findItem(ViewIds.menuNotes)
        item.isVisible = AppGlobals.getDatabase().getSettings().isNotesEnabled()

        if (!AppUtils.isEmpty(userContent.notes)) {
            item.setTitle(StringIds.editNote)
        }
    }

    protected fun prepareShareMenu(menu: Menu, userContent: PersistedSession) {
        val item = menu.findItem(ViewIds.menuPlanning)
        val iconItem = menu.findItem(ViewIds.menuPlanningIcon)
        // Both planning items share one visibility and are hidden only when planning access is
        // NONE.
        val visible = AppGlobals.getDatabase().getSettings().planningAccess !== AbstractAppSettings.PlanningAccess.NONE

        item.isVisible = visible
        iconItem.isVisible = visible

        if (userContent.isPlanned) {
            iconItem.setIcon(ResourceIdsMain.planningActive)
        }
    }

    protected fun prepareNavigationMenu(menu: Menu) {
        val item = menu.findItem(ViewIds.menuExtraAction)
        item.isVisible = AppGlobals.getDatabase().getSettings().isExtraMenuActionEnabled()
    }

    /**
     * Handled items return true. The notes branch returns false after starting its scroll, and
     * unknown ids also return false. The extra action works without a current activity. Every
     * other item needs one and returns true without acting when there is none.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val optionId = item.itemId
        if (optionId == ViewIds.menuExtraAction) {
            onExtraMenuAction()
            return true
        }

        val activity = currentActivity ?: return true
        if (optionId == ViewIds.menuFavorite || optionId == ViewIds.menuFavoriteIcon) {
            toggleFavorite()
            return true
        } else if (optionId == ViewIds.menuNotes) {
            // The fragment is looked up by this page's tag so the keyboard can later be shown
            // inside its view.
            val fragment: DetailPageFragment<*>? = activity.getSupportFragmentManager().findFragmentByTag(tag) as DetailPageFragment<*>?

            if (fragment == null) {
                Log.e("DetailPageItem", "cannot find detail page fragment")
                return true
            }

            // All configured section groups are flattened in order, so the index is the position
            // of the first notes editor in the combined list. For example, groups of 3 and 2
            // sections with the editor second in the second group give index 4. When there is no
            // editor, takeIf drops the -1 and nothing scrolls.
            configuredSections.values.flatten()
                    .indexOfFirst { it is NotesEditSection }
                    .takeIf { it >= 0 }
                    ?.let { scrollTo(it, ShowKeyboardAction(fragment, activity)) }

            return false
        } else if (optionId == ViewIds.menuCalendar) {
            // The calendar action is passed as the block for this request. The helper decides
            // whether and when that block runs.
            permissionHelper.requestCalendarPermission {
                handleCalendarAction()
            }
            return true
        } else if (optionId == ViewIds.menuContact) {
            permissionHelper.requestContactPermission {
                handleContactAction()
            }
            return true
        } else if (optionId == ViewIds.menuPlanning || optionId == ViewIds.menuPlanningIcon) {
            // Without a user record, the planning item is consumed without opening anything.
            val userContent = getUserContent() ?: return true

            // Builds a fullscreen day selection page that targets only this record's content id.
            // Its completion callback scrolls to the schedule section when planning entries exist.
            val spec = AppGlobals.getDatabase()
                    .getPageFactory()
                    .topicDaySelectionPageItemBuilder
                    .withTargetExhibitorIds(setOf(userContent.contentId))
                    .withFullscreen(true)
                    .withCompletionCallback {
                        scrollToFirstSection(userContent)
                    }
                    .build()

            spec.displayPage()
            return true
        }

        return false
    }

    protected open fun onExtraMenuAction() {
    }

    private fun scrollToFirstSection(userContent: PersistedSession) {
        val planningEntries = userContent.planningEntries
        // Scrolls only when the record has planning entries and a ScheduleDaysSection is
        // configured. The index is counted over the flattened section list, as in the notes
        // branch.
        if (!planningEntries.isEmpty()) {
            configuredSections.values.flatten()
                    .indexOfFirst { it is ScheduleDaysSection }
                    .takeIf { it >= 0 }
                    ?.let { scrollTo(it) }
        }
    }

    private fun handleCalendarAction() {
        val userContent = getUserContent()

        // A positive stored id goes to openCalendarEvent, which checks again that the event still
        // exists. No record, or an id of zero or below, leads to inserting a new event.
        if (userContent != null && userContent.calendarEventId > 0) {
            openCalendarEvent(userContent)
        } else {
            insertCalendarEvent()
        }
    }

    private fun addContact(userContent: PersistedSession) {
        // Opens the stored contact by its lookup key, and the result returns to the tracked
        // fragment under the add-contact request code. The existence check can clear the key as a
        // side effect.
        if (contactExists(userContent)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                    Uri.encode(userContent.contactLookupKey))

            AppGlobals.getDatabase().getActivityTracker()
                    .fragment!!
                    .startActivityForResult(
                            intent, ActivityRequestCode.ADD_CONTACT_REQUEST_CODE.requestCode)
        } else {
            AppUtils.toastRes(StringIds.contactNotFound)
        }
    }

    private fun handleContactAction() {
        val user = getUserContent()
        // A missing record or an empty lookup key means no linked contact, so the picker is
        // launched. Otherwise the linked contact is opened.
        if (user == null || AppUtils.isEmpty(user.contactLookupKey)) {
            launchContactPicker()
        } else {
            addContact(user)
        }
    }

    private fun openCalendarEvent(userContent: PersistedSession) {
        // If the event is gone from the calendar, the stored id is reset through the current
        // activity's ucRealm rather than transactionRealm, and a toast tells the user.
        if (hasCalendarEvent(userContent)) {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                    userContent.calendarEventId)
            intent.data = uri
            AppGlobals.getDatabase().getActivityTracker()
                    .fragment!!
                    .startActivityForResult(
                            intent, ActivityRequestCode.CALENDAR_REQUEST_CODE.requestCode)
        } else {
            val activity = currentActivity!!
            activity.ucRealm.executeTransaction {
                userContent.calendarEventId = 0L
            }

            AppUtils.toastRes(StringIds.calendarEventNotFound)
        }
    }

    protected open fun toggleFavorite() {
        val userContent = getUserContent() ?: return

        // Tracking and the FavoriteChange both receive the state before the toggle. For example,
        // isFavorite true is tracked as FAVORITE_REMOVE. The change is stamped with the current
        // time in milliseconds. The posted event reaches this class's own subscriber, which
        // rebuilds the menu, and a favorite sync is then scheduled.
        trackFavoriteToggle(userContent.isFavorite)
        val newFavoriteStatus = FavoriteChange(Date().time, userContent.isFavorite)
        transactionRealm.executeTransaction { userContent.updateFavoriteStatus(newFavoriteStatus) }

        EventBus.getDefault().post(FavoriteChangedEvent())
        AppGlobals.getDatabase()
                .getFavoriteSync()
                .scheduleSyncNow()
    }

    private fun trackFavoriteToggle(favorite: Boolean) {
        // With prefix "X" and id "42", this gives varName "XDetails_optionButtonFavorite" and
        // objId "X_42". Note that varName has no underscore after the prefix.
        val varName = trackingPrefix + "Details_optionButtonFavorite"
        val objId = trackingPrefix + "_" + trackingId
        val action: AnalyticsTracker.TrackingAction
        when {
            favorite -> action = AnalyticsTracker.TrackingAction.FAVORITE_REMOVE

            else -> action = AnalyticsTracker.TrackingAction.FAVORITE_ADD
        }

        AnalyticsTracker.getInstance().trackAction(action, varName, objId)
    }

    @Subscribe
    open fun onFavoriteStatusChangedEvent(event: FavoriteChangedEvent?) {
        // Any favorite change, from this page or from elsewhere, only rebuilds the menu. The
        // prepare helpers then read the record again.
        val activity = currentActivity
        activity?.invalidateOptionsMenu()
    }

    @Subscribe
    open fun onScheduledStatusChangedEvent(event: ScheduledStatusChangedEvent?) {
        val activity = currentActivity
        activity?.invalidateOptionsMenu()
    }

    @Subscribe
    open fun onCalendarStatusChangedEvent(event: CalendarStatusChangedEvent?) {
        val calendarReader = AppGlobals.getDatabase().getCalendarReader()
        val userContent = getUserContent() ?: return

        // First stage: a stored id whose event no longer has a title is reset to 0, and the
        // handler stops there.
        if (userContent.calendarEventId > 0 && calendarReader.readEventTitle(userContent.calendarEventId) == null) {
            transactionRealm.executeTransaction { userContent.calendarEventId = 0L }

            val activity = currentActivity
            if (activity != null) {
                activity.invalidateOptionsMenu()
            }
            return
        }

        // Second stage: the newest calendar id is compared with the value insertCalendarEvent
        // saved under lastCalendarEventId. A larger id is taken as the event just created and is
        // stored in both places. For example, saved 120 and newest 121 gives the record id 121. If
        // the newest is still 120, nothing changes.
        val eventId = calendarReader.readLastEventId()
        if (eventId > AppUtils.getPreferences().getLong("lastCalendarEventId", 0)) {
            AppUtils.getPreferences().edit()
                    .putLong("lastCalendarEventId", eventId).apply()
            transactionRealm.executeTransaction { userContent.calendarEventId = eventId }

            val activity = currentActivity
            if (activity != null) {
                activity.invalidateOptionsMenu()
            }
        }
    }

    @Subscribe
    open fun onContactDataChangedEvent(event: ContactDataChangedEvent) {
        val userContent = getUserContent() ?: return
        val contactKey = event.contactLookupKey

        // A null key from the event stores no new link. The stored key is cleared only when the
        // current key no longer resolves, and hasContactInfo clears it itself in that case. A
        // non-null key replaces the record's link.
        if (contactKey == null) {
            if (!hasContactInfo()) {
                transactionRealm.executeTransaction { userContent.contactLookupKey = "" }
                val activity = currentActivity
                activity?.invalidateOptionsMenu()
            }
        } else {
            transactionRealm.executeTransaction { userContent.contactLookupKey = contactKey }
            val activity = currentActivity
            activity?.invalidateOptionsMenu()
        }
    }

    open fun hasContactInfo(): Boolean {
        val userContent = getUserContent() ?: return false
        return contactExists(userContent)
    }

    open fun contactExists(userContent: PersistedSession): Boolean {
        // Queries the contacts provider for the lookup key's _ID, and any returned row means the
        // contact exists. When no row comes back or the cursor is null, the key is cleared through
        // the activity's ucRealm, so this check also writes. With no current activity it returns
        // false without clearing.
        if (userContent.contactLookupKey != null && !userContent.contactLookupKey.isEmpty()) {
            val contactLookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                    Uri.encode(userContent.contactLookupKey))
            val projection = arrayOf(ContactsContract.Contacts._ID)
            val activity = AppGlobals.getDatabase().getActivityTracker().currentActivity ?: return false

            val cursor = activity.contentResolver.query(contactLookupUri, projection, null,
                    null, null)
            cursor.use {
                if (cursor != null && cursor.moveToFirst()) {
                    return true
                }
            }

            activity.ucRealm.executeTransaction {
                userContent.contactLookupKey = ""
            }
            return false
        }

        return false
    }

    protected open fun insertCalendarEvent() {
        val eventData = getCalendarEventData() ?: return
        val title = eventData.title
        val stands = eventData.standBindings


        // The newest calendar id is saved before the insert screen opens, so
        // onCalendarStatusChangedEvent can recognise a larger id afterwards as the new event.
        val eventId = AppGlobals.getDatabase().getCalendarReader().readLastEventId()
        AppUtils.getPreferences().edit()
                .putLong("lastCalendarEventId", eventId).apply()

        val intent = Intent(Intent.ACTION_INSERT)
        intent.data = CalendarContract.Events.CONTENT_URI
        intent.putExtra(CalendarContract.Events.TITLE, title)

        // Begin and end are both set to now. The location joins the stand bindings with ", ".
        val date = Date()
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.time)
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.time)
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION,
                AppUtils.joinStrings(", ", stands))

        // Nothing is launched or tracked when no current activity exists or no fragment carries
        // this page's tag.
        AppGlobals.getDatabase().getActivityTracker()
                .currentActivity
                ?.supportFragmentManager
                ?.findFragmentByTag(tag)
                ?.let {
                    it.startActivityForResult(intent, ActivityRequestCode.CALENDAR_REQUEST_CODE.requestCode)
                    trackCalendarAdd()
                }
    }

    /**
     * The default null makes insertCalendarEvent return without doing anything.
     */
    protected open fun getCalendarEventData(): CalendarEventInfo? {
        return null
    }

    private fun hasPermission(type: PermissionType): Boolean {
        return permissionHelper.isPermissionGranted(contextProvider.context, type)
    }

    private fun hasCalendarEvent(userContent: PersistedSession): Boolean {
        // Zero means no linked event. Any other id counts only if the calendar still returns a
        // title for it.
        if (userContent.calendarEventId == 0L)
            return false

        return AppGlobals.getDatabase()
                .getCalendarReader()
                .readEventTitle(userContent.calendarEventId) != null
    }

    /**
     * Can be called as a plain function. It posts to the main looper, so focus and the keyboard
     * are requested in a later main-thread pass instead of inside the caller.
     */
    private class ShowKeyboardAction internal constructor(
            private val fragment: DetailPageFragment<*>,
            private val activity: BaseActivity2) : () -> Unit {

        override fun invoke() {
            Handler(Looper.getMainLooper()).post { showKeyboard(fragment, activity) }
        }

        private fun showKeyboard(detailFragment: DetailPageFragment<*>, activity: BaseActivity2) {
            val view = detailFragment.view
            if (view == null) {
                Log.e("DetailPageItem", "cannot find detail page fragment view")
                return
            }

            val notesTextField = view.findViewById<EditText>(ViewIds.notesInput)
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            if (notesTextField != null) {
                // Focus is requested before showSoftInput because the input method shows the
                // keyboard for a focused view.
                notesTextField.requestFocus()
            }

            inputManager?.showSoftInput(notesTextField, 0)
        }
    }

    /**
     * The default null makes launchContactPicker return without launching or tracking.
     */
    protected open fun getContentInfo(): ContactInfo? {
        return null
    }

    protected open fun createHeader(): DetailPageStickyHeaderConfig? {
        return null
    }

    protected fun trackCalendarAdd() {
        val varName = trackingPrefix + "Details_optionButtonEvent"
        val objId = trackingPrefix + "_" + trackingId
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.CALENDAR_DATE_ADD, varName, objId)
    }

    private fun launchContactPicker() {
        val data = getContentInfo() ?: return
        currentActivity?.supportFragmentManager?.findFragmentByTag(tag)?.let {
            ContactLauncher.launch(it, data, ActivityRequestCode.ADD_CONTACT_REQUEST_CODE.requestCode)
            trackContactAdded()
        }
    }

    private fun trackContactAdded() {
        val varName = trackingPrefix + "Details_optionButtonContact"
        val objId = trackingPrefix + "_" + trackingId
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.CONTACT_ADD, varName, objId)
    }

    protected open fun getUserContent(): PersistedSession? {
        return try {
            // Looks up the record for entityContent in the user realm. An IllegalArgumentException
            // from the lookup becomes null, and every caller in this class treats null as having
            // no record.
            RealmUtils.findEntityOf(transactionRealm, entityContent, true)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    companion object {}

    /** The id of the shown entity. */
    abstract var entityId: String
    /** The blocks the page is built from. */
    abstract val blocks: List<SectionBlock>
    /**
     * The page's sections come directly from blocks.
     */
    override val sectionBlocks: List<SectionBlock> get() = blocks
    abstract val trackingPrefix: String
    /**
     * Defaults to entityId. The tracking helpers place it after the prefix and an underscore.
     */
    open val trackingId: String get() = entityId
    abstract val contentLayoutId: Int
    abstract val fragmentContainerId: Int
    /**
     * Computed on every read. createHeader therefore runs each time, and it is skipped entirely
     * when no interactive section exists.
     */
    val detailHeader: DetailPageStickyHeaderConfig? get() = if (hasInteractiveSection()) createHeader() else null
    /**
     * Null when the entity is not Identifiable. Because it reads the lateinit entity, initEntity
     * must have succeeded first.
     */
    open val entityContent: Identifiable? get() = entity as? Identifiable
}
