/*
 * Shows the user's own stored profile as a detail page. loadEntity reads the profile from
 * UserProfileStore, and createHeader and sectionsForSectionBlock then build the sticky header and
 * the info, contact, description and category sections from that entity's fields and from Realm
 * categories. A menu item opens the profile editor page. A successful MatchProfileChangedEvent
 * reloads the entity and rebuilds every block, so edits made elsewhere show up here.
 */
package app.detail

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import app.category2.Category
import app.category2.EntityType2
import app.category.sections.ImageSection
import app.di4.CoroutineScopes
import app.detailpage.DetailPageStickyHeaderConfig
import app.injection.SectionItem
import events.MatchProfileChangedEvent
import app.match.UserProfileStore
import app.pages.AppComponent
import app.sections.ContactSection
import app.sections.DescriptionSection
import app.sections.InfoBlock
import app.sections.CategorySection
import app.sections.SectionBlock
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.MenuIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import io.realm.kotlin.where
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.Subscribe

/**
 * The CoroutineScope implementation hands out the context of a scope created for this page alone.
 */
class UserProfileDetailFragment @Inject constructor(private val userProfileHelper: UserProfileStore, private val pageManager: AppComponent) : DetailPageItem<UserProfile>(), CoroutineScope {
    private val scope = CoroutineScopes.createScope("UserProfileDetail")
    /**
     * Read once at construction; the blocks getter returns this same list, so a config change made
     * later is not picked up by this instance.
     */
    private val sections = AppGlobals.getDatabase().detailPageConfig().userProfileBlocks()
    /**
     * Despite the names, titleResId is returned as fragmentContainerId and subtitleResId as
     * contentLayoutId.
     */
    private val titleResId = ResourceIdsMain.detail_fragment_container
    private val subtitleResId = ResourceIdsMain.detail_content_layout
    private var query = ""
    private val trackingName = "userprofile"

    override fun onCreateMenu(menu: Menu) {
        // the menu needs no preparation
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override val contentLayoutId: Int
        get() = subtitleResId

    override val fragmentContainerId: Int
        get() = titleResId

    /**
     * The stored profile has no entity id; nothing reads it, as trackingId is the query.
     */
    override lateinit var entityId: String

    override val trackingId: String
        get() = query

    override val trackingPrefix: String
        get() = trackingName

    protected override fun getPageKey(): String? {
        return null
    }

    override val blocks: List<SectionBlock>
        get() = sections

    /**
     * May return null when the store holds no profile; entity, read by the header and section
     * builders, is the loaded profile.
     */
    protected override fun loadEntity(): UserProfile? {
        return userProfileHelper.getStoredProfile()
    }

    protected override fun createHeader(): DetailPageStickyHeaderConfig {
        val logoUrl = entity.logoUrl
        // Name fallback: displayName if set, else the non-null first and last names joined by a
        // space, else null. For example, firstName "Ana" with lastName null gives "Ana", while
        // both null give "" and so null.
        var name: String? = entity.displayName
        if (name == null) {
            name = listOfNotNull(entity.firstName, entity.lastName).joinToString(" ")
            if (name.isEmpty()) {
                name = null
            }
        }
        val job = DisplayFormatter.positionAndCompany(entity)
        val round = DetailPageStickyHeaderConfig.LogoMode.ROUND
        val centerCrop = ImageView.ScaleType.CENTER_CROP
        // The two nulls fill constructor slots this page leaves unset; the logo is drawn round and
        // center-cropped.
        return DetailPageStickyHeaderConfig(logoUrl, null, null, name, job, round, centerCrop)
    }

    /**
     * Chooses the section data by the block's runtime type; any block type not handled here gets
     * null.
     */
    override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
        if (sectionBlock is InfoBlock) {
            var name: String? = entity.displayName
            if (name == null) {
                name = listOfNotNull(entity.firstName, entity.lastName).joinToString(" ")
                if (name.isEmpty()) {
                    name = null
                }
            }
            val logoUrl = entity.logoUrl
            val imageStyle = ImageSection.ImageStyle.ROUND
            // Uses the same name fallback as the header; tapping the block toggles the favorite
            // state.
            val data = InfoBlock.Data(name, null, logoUrl, imageStyle, View.OnClickListener { toggleFavorite() })
            return sectionBlock.buildSections(data)
        } else if (sectionBlock is ContactSection) {
            val q = realm.where<Category>()
            val rows = ArrayList<ContactSection.ContactRow>()
            // A blank phone counts as missing, so no call row appears; the click handler dials
            // entity.phone as it is when tapped.
            val phone = entity.phone?.takeUnless { it.isBlank() }
            if (phone != null) {
                val trackingInfo = ContactSection.TrackingData(AnalyticsTracker.TrackingAction.CALL, ContactSection.ActionType.TEL_NUMBER.actionType)
                val phoneFieldValue = AppUtils.resString2(StringIds.phone_number) to phone
                val onHotlineClick: () -> Unit = {
                    AppUtils.dialPhone(entity.phone)
                }
                rows.add(ContactSection.ContactRow(StringIds.contact_phone, phone, trackingInfo, phoneFieldValue, onHotlineClick))
            }
            val email = entity.email
            // The email row is added whenever the address is non-null.
            if (email != null) {
                val trackingInfo = ContactSection.TrackingData(AnalyticsTracker.TrackingAction.MAIL, ContactSection.ActionType.MAIL_ADDRESS.actionType)
                val emailFieldValue = AppUtils.resString2(StringIds.email_address) to email
                val onEmailClick: () -> Unit = {
                    AppUtils.sendEmail(null, null, entity.email)
                }
                rows.add(ContactSection.ContactRow(StringIds.contact_email, email, trackingInfo, emailFieldValue, onEmailClick))
            }
            val street = entity.address?.takeUnless { it.isBlank() }
            val city = entity.city?.takeUnless { it.isBlank() }
            val areaCode = entity.areaCode?.takeUnless { it.isBlank() }
            // takeUnless turns an empty list into null, so a missing area code and city drop out
            // of the address instead of leaving an empty line.
            val streetLocationParts = listOfNotNull(areaCode, city).takeUnless { it.isEmpty() }
            val streetLocation = streetLocationParts?.joinToString(" ")
            val countryFromIso = entity.countryCode?.let { getCountryName(it) }
            // Parts are stacked line by line, e.g. street S, area code A, city C and a resolved
            // country K give "S\nA C\nK"; if every part is missing, the row is skipped.
            val address = listOfNotNull(street, streetLocation, countryFromIso).joinToString("\n").takeUnless { it.isBlank() }
            if (address != null) {
                val addressFieldValue = AppUtils.resString2(StringIds.address) to address
                // The map query joins the same parts with commas instead of newlines, URL-encodes
                // them and opens a VIEW intent on the maps URL.
                val onMapClick: () -> Unit = {
                    val uriQuery = buildAddressQuery(street, streetLocation, countryFromIso)
                    AppUtils.startActivityOnUiThread(Intent("android.intent.action.VIEW", Uri.parse("https://maps.google.com/maps?q=${Uri.encode(uriQuery)}")))
                }
                rows.add(ContactSection.ContactRow(StringIds.contact_address, address, null, addressFieldValue, onMapClick))
            }
            val languages = entity.languages.takeUnless { it.isEmpty() }
            if (languages != null) {
                // Each stored language code is turned into a language name in the app's current
                // language, e.g. ["de", "en"] in English gives "German, English" with
                // joinToString's default ", " separator.
                val spokenLanguages = languages.map {
                    Locale(it).getDisplayLanguage(Locale(AppUtils.getCurrentLanguage()))
                }.joinToString { it }
                rows.add(ContactSection.ContactRow(StringIds.contact_languages, spokenLanguages))
            }
            // Social URLs are passed through unchanged, nulls included.
            val socialMediaUrls = ContactSection.SocialMediaUrls(entity.facebook, entity.twitter, entity.linkedin, entity.xing, entity.youtube, entity.instagram, entity.pinterest)
            val contactData = ContactSection.ContactData(null, rows, socialMediaUrls, trackingPrefix)
            return sectionBlock.buildSections(contactData)
        } else if (sectionBlock is DescriptionSection) {
            val categoryEyebrowText = AppUtils.resString2(StringIds.detail_block_description)
            val infotext = entity.infotext
            val contactName = entity.displayName
            // Unlike the header, only displayName is used as the contact name here, with no
            // first/last-name fallback.
            val descriptionData = DescriptionSection.DescriptionData(infotext, null, categoryEyebrowText, contactName)
            return sectionBlock.buildSections(descriptionData)
        } else if (sectionBlock is CategorySection) {
            // rootCategories holds every MATCH category, and items holds only those whose
            // categoryId appears in the profile's interests.
            val rootCategories = realm.where<Category>().equalTo("categoryTypeName", EntityType2.MATCH.name).findAll()
            val items = realm.where<Category>().equalTo("categoryTypeName", EntityType2.MATCH.name)
                .`in`("categoryId", entity.interests.toTypedArray()).findAll()
            // The profile's interests, shown among the interest categories of the match.
            val categoryData = CategorySection.CategoryData(entity.id.orEmpty(), rootCategories, EntityType2.MATCH, items, entity.displayName)
            return sectionBlock.buildSections(categoryData)
        }
        return null
    }

    override fun onPrepareMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated here, since onCreateMenu does nothing.
        inflater.inflate(MenuIds.user_profile_detail, menu)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Only the edit-profile item is handled here, by building and showing the editor page;
        // every other item goes to the superclass.
        if (item.itemId == ViewIds.menu_item_user_profile) {
            val userProfilePage = pageManager.editUserProfilePageItemBuilder.build()
            userProfilePage.displayPage()
            return true
        }
        return super.onMenuItemSelected(item)
    }

    private fun buildAddressQuery(street: String?, streetLocation: String?, countryName: String?): String {
        // Same parts as the displayed address, but comma-separated for use as a search query.
        return listOfNotNull(street, streetLocation, countryName).joinToString(",")
    }

    // Resolves an ISO country code to its display name, falling back to the code itself
    private fun getCountryName(iso: String): String {
        // A linear scan over all installed locales, with the country compared case-insensitively,
        // so "de" matches a locale whose country is "DE". The first match's displayCountry is
        // returned in the default locale.
        val locale = Locale.getAvailableLocales().firstOrNull {
            it.country.lowercase(Locale.ROOT) == iso.lowercase(Locale.ROOT)
        }
        val countryName = locale?.displayCountry
        return countryName ?: iso
    }

    /**
     * Delivered via EventBus; failed updates are ignored. On success the entity is reloaded before
     * the sections are rebuilt, so they read the fresh profile.
     */
    @Subscribe
    fun onMatchUpdatePersonsResult(event: MatchProfileChangedEvent) {
        if (event.success) {
            initEntity()
            // Passes every block index, e.g. four blocks give 0, 1, 2, 3; with no blocks the range
            // is empty and no index is passed.
            recreateBlockSections(*(0..blocks.lastIndex).toList().toIntArray())
        }
    }

    companion object
}
