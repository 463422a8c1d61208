/*
 * Shows a detail page for one person, loaded either as a local Person record or as a
 * SeriesOfTopicsUser, depending on which show method was called before loading. For each
 * configured block, sectionsForSectionBlock picks a builder by block type and turns the loaded
 * PersonListItem into section items. Whether a block is shown, left empty or returns null depends
 * on the connection status, the settings and whether a person record exists. EventBus handlers and
 * a profile-view coroutine refresh the Realm and rebuild selected blocks by their index in blocks.
 * Teardown cancels the coroutine scope and closes both repositories.
 */
package app.detail

import android.view.Menu
import android.view.View
import android.widget.ImageView

import app.injection.SectionItem

import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntryParticipation
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ContactInfo
import de.elmenex.messeapp.core.tools.DisplayFormatter
import de.elmenex.messeapp.core.tools.PersonListItem

import sections.PartnerSection
import app.sections.CategorySection
import app.sections.OrganizationSection
import app.category2.EntityType2
import app.extensions.getCategoriesByType
import app.sections.ContactSection
import app.sections.DescriptionSection
import app.sections.InfoBlock
import app.sections.InfoTextBlock
import app.sections.LinkSection
import app.sections.NetworkingContactSection
import app.sections.NotesSection
import app.sections.PersonDetailSection
import app.sections.PersonGroupList
import app.sections.SectionBlock

import app.category.sections.ImageSection

import app.match.BackendHelper
import app.match.UserProfileStore

import app.persons.Person
import app.persons.PersonRepository
import app.persons.SeriesOfTopicsUser
import app.persons.SeriesRepository

import events.MatchConnectionRequestFailedEvent
import events.MatchConnectionRequestSuccessfulEvent
import events.MatchPersonViewedEvent
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import app.data.Identifiable
import app.pages.AppComponent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.detailpage.DetailPageStickyHeaderConfig

import app.di4.CoroutineScopes

import app.storage.PersistedSession

import app.extensions.hasText

import java.util.Date

/**
 * Acts as its own CoroutineScope, so the launch in updateMatchProfile runs in the scope created
 * below and is cancelled with it in onDestroyInternal.
 */
class PersonDetailPageItem @Inject constructor(private val pageManager: AppComponent, private val userProfileHelper: UserProfileStore) : DetailPageItem<PersonListItem>(), CoroutineScope {

    /**
     * Must be set through showPersonById or showSotUserById before the key or the entity is read;
     * a lateinit read before that throws UninitializedPropertyAccessException.
     */
    override lateinit var entityId: String

    /**
     * Reads the scope through a getter rather than storing it, so it works even though scope is
     * declared after this property.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScopes.createScope("PersonDetail")

    /**
     * Computed once on the first getPageKey call, for example the route string followed by "42"
     * for entityId "42"; later changes to entityId do not change the key.
     */
    private val lazyScreenKey = lazy { AnalyticsTracker.PageRoute.PERSON_DETAILS.toString() + entityId }

    override val trackingPrefix = "person"

    override val fragmentContainerId = ResourceIdsMain.person_detail_primary

    override val contentLayoutId = ResourceIdsMain.person_detail_secondary

    /**
     * Chooses the Realm class that loadEntity queries: Person when true, SeriesOfTopicsUser when
     * false.
     */
    private var isLocalPerson = true

    /**
     * Built from the base class Realm instances at construction; used only by the notes section
     * and closed in onDestroyInternal.
     */
    private val personMapper = PersonRepository.newBuilder()
        .setRealm(realm).setAsyncRealm(transactionRealm)
        .build()

    private val matchProfileMapper = SeriesRepository.builder()
        .setRealm(realm).setAsyncRealm(transactionRealm)
        .build()

    /**
     * Read once from the settings; the list positions are the indexes passed to
     * recreateBlockSections.
     */
    override val blocks = AppGlobals.getDatabase().getSettings().personTabs

    fun showPersonById(personId: String) {
        entityId = personId
        isLocalPerson = true
    }

    fun showSotUserById(sotUserId: String) {
        entityId = sotUserId
        isLocalPerson = false
    }

    override fun getPageKey(): String {
        return lazyScreenKey.value
    }

    override fun createHeader(): DetailPageStickyHeaderConfig {
        return DetailPageStickyHeaderConfig(
            logoUrl = entity.pictureUrl,
            title = entity.displayName,
            logoMode = DetailPageStickyHeaderConfig.LogoMode.ROUND,
            logoScaleType = ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * Returns null for block types it does not handle and an empty list for a handled block that
     * has nothing to show; person and matchProfile are only used by the notes branch.
     */
    override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
        val person = entity.person
        val matchProfile = entity.matchProfile
        return when {
            // The picture URL is passed in the subtitle slot, and a click on the block toggles the
            // favorite state.
            sectionBlock is InfoBlock -> sectionBlock.buildSections(InfoBlock.Data(
                title = entity.displayName,
                subtitle = entity.pictureUrl,
                style = ImageSection.ImageStyle.ROUND,
                onClick = View.OnClickListener { toggleFavorite() }))
            sectionBlock is InfoTextBlock -> {
                buildInfoBlocks(sectionBlock)
            }
            sectionBlock is LinkSection -> {
                buildActionBlocks(sectionBlock)
            }
            sectionBlock is NetworkingContactSection -> {
                // Phone and website are passed only for CONNECTED contacts; for any other status
                // they are null.
                val isNetworkingContactVisible = entity.connectionStatus == MatchConnectionStatus.CONNECTED
                // When the viewer looks at their own profile, takeUnless yields null, so no
                // networking profile id is passed.
                sectionBlock.buildSections(NetworkingContactSection.ContactData(
                    entityId = entityId,
                    sectionTitle = AppUtils.resString2(R.string.detail_block_networking),
                    networkingProfileId = entity.takeUnless { it.ownProfile }?.matchProfile?.id,
                    requestMessage = entity.note,
                    connectionStatus = entity.connectionStatus,
                    phone = if (isNetworkingContactVisible) entity.phone else null,
                    web = if (isNetworkingContactVisible) entity.website else null,
                    trackingName = trackingPrefix))
            }
            sectionBlock is ContactSection -> {
                val hasPerson = entity.hasPerson
                val isNetworkingContactVisible = entity.connectionStatus == MatchConnectionStatus.CONNECTED
                // The connection flag decides which contact rows appear here; when connected, the
                // website moves to the networking block instead.
                val files = getFiles(hasPerson, isNetworkingContactVisible)
                sectionBlock.buildSections(ContactSection.ContactData(
                    entityId = entityId,
                    rows = files,
                    trackingName = trackingPrefix))
            }
            sectionBlock is CategorySection -> {
                // Sorting by the parent category keeps interests with the same parent next to
                // each other.
                val categories = entity.matches.map { it.category }.sortedBy { it.parentCategory?.orderKey }
                // Uses an empty category list when no activity or Realm is available.
                sectionBlock.buildSections(CategorySection.CategoryData(
                    entityId,
                    currentActivity?.realm?.getCategoriesByType(EntityType2.SOTUSER) ?: listOf(),
                    EntityType2.SOTUSER,
                    categories,
                    entity.displayName))
            }
            sectionBlock is PartnerSection -> {
                val title = AppUtils.resString2(R.string.detail_block_connected_colleagues)
                // A null matchResults list becomes empty, so the section is built either way.
                val matchResults = entity.matchResults ?: emptyList()
                sectionBlock.buildSections(OrganizationSection.OrganizationSectionData(
                    sectionTitle = title,
                    organizations = matchResults))
            }
            sectionBlock is DescriptionSection -> {
                sectionBlock.buildSections(DescriptionSection.DescriptionData(
                    descriptionText = entity.infoText,
                    sectionTitle = AppUtils.resString2(R.string.detail_block_description),
                    contextName = entity.displayName))
            }
            sectionBlock is PersonGroupList -> {
                val groups = entity.relations ?: emptyList()
                sectionBlock.buildSections(PersonGroupList.PersonGroupData(
                    personId = entityId,
                    personName = entity.displayName,
                    personBindings = groups))
            }
            sectionBlock is NotesSection -> {
                // The person is resolved through personMapper and the profile by its id through
                // matchProfileMapper; either may be null.
                val entityPerson = person?.let { personMapper.getEntity(it) }
                val entityProfile = matchProfile?.let { matchProfileMapper.findById(it.id) }
                // the match profile content is preferred, the note is stored on both
                val entity = entityProfile ?: entityPerson
                // With neither a person nor a profile there is nowhere to store a note, so the
                // block is hidden with an empty list.
                if (entity != null) {
                    sectionBlock.buildSections(NotesSection.NotesData(
                        entityId = entityId,
                        notes = entity.note,
                        trackingName = trackingPrefix,
                        onNotesChanged = { notes: String? ->
                            transactionRealm.executeTransaction {
                                // Writes the note to every entity that exists, not only the
                                // preferred one, so the person and the match profile keep the same
                                // text; each gets its note timestamp set to the current time in
                                // milliseconds.
                                listOfNotNull(entityPerson, entityProfile).forEach { entity ->
                                    entity.noteTimestamp = Date().time
                                    entity.note = notes
                                }
                            }
                        }))
                } else {
                    return emptyList()
                }
            }
            else -> null
        }
    }

    /**
     * Rows come in the order phone, fax, email, website. Fax needs only a non-null value. The
     * result is empty when no row qualifies.
     */
    private fun getFiles(hasPerson: Boolean, isNetworkingContactVisible: Boolean): MutableList<ContactSection.ContactRow> {
        // A new list is built on each call, so rebuilding a block never keeps rows from an earlier
        // status.
        val files = ArrayList<ContactSection.ContactRow>()

        val phoneNumber = entity.person?.phone
        // Phone and email rows need a person. They are shown when the contact is not connected, or
        // when connected and the e-mail addresses differ.
        if (null != phoneNumber && hasPerson && (!isNetworkingContactVisible || entity.mailDiffers)) {
            val contactRow = ContactSection.ContactRow(
                titleId = R.string.contact_phone,
                fieldValue = Pair(AppUtils.resString2(R.string.contact_phone), phoneNumber),
                trackingData = ContactSection.TrackingData(
                    action = AnalyticsTracker.TrackingAction.CALL,
                    label = ContactSection.ActionType.TEL_NUMBER.actionType),
                value = phoneNumber,
                actionClick = { AppUtils.dialPhone(phoneNumber) })
            files.add(contactRow)
        }
        // Added whenever a fax value exists, with no person check, no tracking data and no click
        // action.
        entity.fax?.let { fax ->
            val contactRow = ContactSection.ContactRow(
                titleId = R.string.contact_city,
                value = fax,
                fieldValue = Pair(AppUtils.resString2(R.string.contact_city), fax))
            files.add(contactRow)
        }
        entity.person?.mail?.let { emailAddress ->

            if (hasPerson && (!isNetworkingContactVisible || entity.mailDiffers)) {
                val contactRow = ContactSection.ContactRow(
                    titleId = R.string.contact_email,
                    fieldValue = Pair(AppUtils.resString2(R.string.contact_email), emailAddress),
                    trackingData = ContactSection.TrackingData(
                        action = AnalyticsTracker.TrackingAction.MAIL,
                        label = ContactSection.ActionType.MAIL_ADDRESS.actionType),
                    value = emailAddress,
                    actionClick = { AppUtils.sendEmail(null, null, emailAddress) })
                files.add(contactRow)
            }
        }
        // Only shown when the contact is not connected, so a connected contact with differing mail
        // gets phone and email rows but no website row here.
        entity.website?.let { website ->
            if (hasPerson && !isNetworkingContactVisible) {
                val contactRow = ContactSection.ContactRow(
                    titleId = R.string.contact_website,
                    fieldValue = Pair(AppUtils.resString2(R.string.contact_website), website),
                    trackingData = ContactSection.TrackingData(
                        action = AnalyticsTracker.TrackingAction.WEB,
                        label = ContactSection.ActionType.WEB_ADDRESS.actionType),
                    value = website,
                    actionClick = { AppUtils.openUrlOnUiThread(website) })
                files.add(contactRow)
            }
        }
        return files
    }

    private fun buildInfoBlocks(infoBlock: InfoTextBlock): List<SectionItem>? {
        // The INFO type is dropped with an empty list when an interactive section exists; types
        // other than the two handled return null.
        val userData = when (infoBlock.textType) {
            InfoTextBlock.Type.INFO -> if (hasInteractiveSection()) {
                return emptyList()
            } else {
                buildInfoBlock()
            }
            InfoTextBlock.Type.AREA_OF_RESPONSIBILITY -> buildAreaOfResponsibilityBlock()
            else -> return null
        }
        return infoBlock.buildSections(userData)
    }

    private fun buildActionBlocks(linkBlock: LinkSection): List<SectionItem>? {
        // An empty list hides a link whose gate fails, while null marks a link type this page does
        // not handle.
        val linkData = when (linkBlock.linkType) {
            LinkSection.LinkType.OPEN_CHAT -> if (canOpenChat()) {
                buildOpenChatBlock()
            } else {
                return emptyList()
            }
            LinkSection.LinkType.OPEN_APPOINTMENTS -> if (canOpenAppointments()) {
                buildMeetingBlock()
            } else {
                return emptyList()
            }
            else -> return null
        }
        return linkBlock.buildSections(linkData)
    }

    /**
     * Builds the info text for the person. Example: showCompanyFirst is true, company "A", position
     * "B", department "C". The primary line is "A", the info text is "B", and "C" is an extra line.
     * If the position is blank, "C" becomes the info text and there is no extra line.
     */
    private fun buildInfoBlock(): InfoTextBlock.Data {
        // The setting is read again for the second argument of each returned Data, so both calls
        // see the same value only if the setting does not change in between.
        val showCompanyFirst = AppGlobals.getDatabase().getSettings().showCompanyFirst()
        val primaryData = if (showCompanyFirst) {
            entity.company
        } else {
            entity.position
        }
        // takeIf turns a blank value into null, which lets the department take its place below.
        var infoText = if (showCompanyFirst) {
            entity.position
        } else {
            entity.company
        }.takeIf { it.hasText() }

        // the department fills the info text if it is empty, otherwise it is shown as an extra line
        entity.department.takeIf { it.hasText() }?.let { department ->
            if (null == infoText) {
                infoText = department
            } else {
                // Leaves early with the department as a separate line. The second argument is always
                // the negated showCompanyFirst setting.
                return InfoTextBlock.Data(primaryData, !AppGlobals.getDatabase().getSettings().showCompanyFirst(), infoText, department)
            }
        }
        // Reached when there is no department, or when the department has filled an empty info
        // text.
        return InfoTextBlock.Data(primaryData, !AppGlobals.getDatabase().getSettings().showCompanyFirst(), infoText, null)
    }

    private fun buildAreaOfResponsibilityBlock(): InfoTextBlock.Data {
        return InfoTextBlock.Data(
            title = AppUtils.resString2(R.string.detail_block_area_of_responsibility),
            text = entity.areaOfResponsibility)
    }

    private fun buildOpenChatBlock(): LinkSection.LinkData {
        return LinkSection.LinkData(
            sectionTitle = AppUtils.resString2(R.string.detail_block_match_open_chat_title),
            linkText = AppUtils.resString2(R.string.detail_block_match_open_chat),
            onClick = { openChat() })
    }

    private fun buildMeetingBlock(): LinkSection.LinkData {
        return LinkSection.LinkData(
            sectionTitle = AppUtils.resString2(R.string.section_block_meeting_title),
            linkText = AppUtils.resString2(R.string.section_block_meeting_text),
            onClick = action@{
                // Does nothing when no stored profile exists or the entity cannot be turned into a
                // user.
                val profile = userProfileHelper.getStoredProfile() ?: return@action
                val user = entity.toUser() ?: return@action
                // Opens the calendar editor with a new entry owned by the stored profile and with
                // this person as its only participant.
                pageManager.editCalendarEntryPageItemBuilder
                    .withEditableCalendarEntry(EditableCalendarEntry.emptyInstance(profile,
                        listOf(EditableCalendarEntryParticipation(user = user))))
                    .build()
                    .displayPage()
            })
    }

    private fun canOpenAppointments(): Boolean {
        // Requires match to be enabled and a match profile that is not the viewer's own;
        // canOpenChat adds the chat setting on top of this.
        return BackendHelper.isMatchEnabled()
                && entity.takeUnless { it.ownProfile }?.matchProfile != null
    }

    private fun canOpenChat(): Boolean {
        return AppGlobals.getDatabase().getSettings().isChatEnabled()
                && BackendHelper.isMatchEnabled()
                && entity.takeUnless { it.ownProfile }?.matchProfile != null
    }

    private fun openChat() {
        // Returns without opening anything when the entity has no match profile.
        val opponentId = entity.matchProfile?.id ?: return
        val chatPage = pageManager.chatPageItemBuilder
            .setOpponentId(opponentId)
            .withTitle(entity.displayName)
            .build()
        chatPage.displayPage()
    }

    /**
     * Runs on the main thread; a success and a failure both cause the same rebuild, because the
     * stored connection status may have changed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchConnectionRequestSuccessfulEvent(event: MatchConnectionRequestSuccessfulEvent) {
        updateSelectedSections()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchConnectionRequestFailedEvent(event: MatchConnectionRequestFailedEvent) {
        updateSelectedSections()
    }

    private fun updateSelectedSections() {
        // The Realm is refreshed before initEntity so the reloaded entity sees the newest
        // connection status.
        realm.refresh()
        initEntity()
        // rebuild only the networking contact sections
        val sections = blocks.mapIndexed { index, block -> index to block }
            .filter { it.second is NetworkingContactSection }
            .map { it.first }
            .toIntArray()
        recreateBlockSections(*sections)
    }

    override fun prepareFavoriteMenu(menu: Menu, userContent: PersistedSession) {
        // Entities that have only a match profile get no favorite menu, so favorites apply only to
        // person records.
        if (entity.hasPerson) {
            super.prepareFavoriteMenu(menu, userContent)
        }
    }

    override fun onExtraMenuAction() {
        // A null name becomes an empty string, so the "#personname" placeholder in the subject and
        // body is still replaced.
        val personName = entity.displayName ?: ""
        val subject = AppUtils.resString2(R.string.recommend_mail_default_subject_person).replace("#personname", personName)
        val body = AppUtils.resString2(R.string.recommend_mail_default_text_person).replace("#personname", personName)
        val shareHelper = ShareHelper()
        shareHelper.setSubject(subject)
        shareHelper.setText(body)
        shareHelper.share()

        // The tracking label joins the "person_" prefix with entityId, for example "person_42".
        AnalyticsTracker.getInstance().trackAction(
            AnalyticsTracker.TrackingAction.SOCIAL_MEDIA_POST,
            "person",
            "person_$entityId"
        )
    }

    override fun onCreateMenu(menu: Menu) {
        super.onCreateMenu(menu)

        // The navigation menu is always prepared; the favorite, contact and website menus need
        // user content and are skipped without it.
        prepareNavigationMenu(menu)

        val userContent = getUserContent() ?: return

        prepareFavoriteMenu(menu, userContent)
        prepareContactMenu(menu, userContent)
        prepareWebsiteMenu(menu, userContent)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        updateMatchProfile()
    }

    /**
     * Reports the viewed match profile to the backend, then rebuilds the sections showing
     * profile data and posts a detached copy of the profile.
     */
    private fun updateMatchProfile() {
        // Stops when profile sync is off or the entity has no match profile.
        if (!BackendHelper.isMatchProfileSyncEnabled()) return
        val user = entity.matchProfile ?: return
        // Runs in this page's scope, so destroying the page cancels a pending tracking call and
        // rebuild.
        launch {
            BackendHelper.trackProfileView(user.id)
            // Refreshes after the tracking call so the rebuilt sections read the newest committed
            // Realm state.
            realm.refresh()
            // Selects the blocks that show profile data; of the InfoTextBlock types, only INFO and
            // AREA_OF_RESPONSIBILITY count.
            val visibleSections = blocks.mapIndexed { index, block -> index to block }
                .filter { (_, block) ->
                    when (block) {
                        is InfoBlock,
                        is ContactSection,
                        is NetworkingContactSection,
                        is PartnerSection,
                        is PersonDetailSection,
                        is DescriptionSection -> true
                        is InfoTextBlock -> listOf(InfoTextBlock.Type.INFO, InfoTextBlock.Type.AREA_OF_RESPONSIBILITY)
                            .contains(block.textType)
                        else -> false
                    }
                }
                .map { it.first }
                .toIntArray()
            recreateBlockSections(*visibleSections)
            // copyFromRealm gives event receivers a detached object that they can read without
            // this Realm instance.
            EventBus.getDefault().post(MatchPersonViewedEvent(
                user.id,
                realm.copyFromRealm(user)))
        }
    }

    override fun onDestroyInternal() {
        // Cancels the coroutines first, then runs the base teardown, and only then closes the two
        // repositories.
        coroutineContext.cancel()
        super.onDestroyInternal()
        personMapper.close()
        matchProfileMapper.close()
    }

    override val entityContent: Identifiable?
        get() = if (entity.hasPerson) {
            entity.person
        } else {
            entity.matchProfile
        }

    override fun loadEntity(): PersonListItem? {
        // Returns null when no record has the given realmId; a SeriesOfTopicsUser is wrapped
        // together with its linked person.
        return when (isLocalPerson) {
            true -> realm.where(Person::class.java)
                .equalTo("realmId", entityId)
                .findFirst()?.toListItem()
            false -> realm.where(SeriesOfTopicsUser::class.java)
                .equalTo("realmId", entityId)
                .findFirst()?.let { PersonListItem(it.person, it) }
        }
    }

    override fun getContentInfo(): ContactInfo {
        // Copies the entity's name, company, phone, mail and website into a new ContactInfo on
        // every call.
        return ContactInfo().apply {
            name = entity.displayName
            company = entity.company
            phone = entity.phone
            email = entity.mail
            website = entity.website

        }
    }

    companion object
}
