/*
 * Builds the detail page for one job offer on top of the generic DetailPageItem base. entityId
 * must be set through setJobOfferId before getPageKey or loadEntity run, because both read it.
 * loadEntity looks the JobOffer up in Realm. createHeader and sectionsForSectionBlock then turn
 * the base class's entity into header data and into renderer data for each section block. The
 * section blocks come from the exhibitorTabs settings. The menu handlers share the offer, track
 * the share and prepare the favorite entry. The repository built at construction is closed in
 * onDestroyInternal.
 */
package app.detail

import android.view.Menu
import android.view.View
import app.category2.Category
import app.category2.EntityType2
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import app.detailpage.DetailPageStickyHeaderConfig
import app.extensions.getCategoriesByType
import app.injection.SectionItem
import io.realm.kotlin.where
import app.joboffer2.JobOffer
import app.joboffer2.JobOfferRepository
import app.sections.CategorySection
import app.sections.DescriptionSection
import app.sections.DescriptionSectionProvider
import app.sections.GallerySection
import app.sections.InfoBlock
import app.sections.InfoSection
import app.sections.OrganizationSection
import app.sections.PersonSectionsBlock
import app.sections.SectionBlock
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class JobOfferDetailFragment @Inject constructor()
  : DetailPageItem<JobOffer>() {

  /**
   * Being lateinit, reading it before setJobOfferId runs throws
   * UninitializedPropertyAccessException. That includes getPageKey and loadEntity.
   */
  override lateinit var entityId : String
  /**
   * Reads entityId, so entityId must already be set.
   */
  override fun getPageKey(): String =
    AnalyticsTracker.PageRoute.JOB_OFFER_DETAILS.toString() + entityId
  override val trackingPrefix : String = "joboffer"

  override val contentLayoutId : Int get() = menuResId
  override val fragmentContainerId : Int get() = layoutResId
  private val layoutResId = ResourceIdsMain.joboffer_detail_container
  private val menuResId = ResourceIdsMain.joboffer_detail_content
  /**
   * This initializer runs at construction, so the base class's realm and transactionRealm must
   * already be usable then. The repository is released in onDestroyInternal.
   */
  private val injector = JobOfferRepository
      .builder()
      .setRealm(realm)
      .setAsyncRealm(transactionRealm)
      .build()
  /**
   * Loaded once at construction. blocks returns this same list every time.
   */
  private val tabs = AppGlobals.getDatabase().getSettings().exhibitorTabs

  /**
   * JobOfferDetailFragmentBuilder.build calls this right after obtaining the instance, before the
   * page loads anything.
   */
  fun setJobOfferId(jobOfferId : String) {
    entityId = jobOfferId
  }

  override val blocks: List<SectionBlock> get() = tabs


  /**
   * Matches the realmId field against entityId. It yields null when no offer has that id, and the
   * first match in query order when several do.
   */
  override fun loadEntity() : JobOffer? = realm.where<JobOffer>()
      .equalTo("realmId", entityId)
      .findFirst()


  /**
   * The clicked view is ignored. Every click toggles the favorite state of the shown offer.
   */
  private fun handleClick(view : View) {
    toggleFavorite()
  }

  /**
   * The logo and background URLs are passed by position. The subtitle is the company name as
   * formatted by DisplayFormatter from the whole entity.
   */
  override fun createHeader() : DetailPageStickyHeaderConfig {
    return DetailPageStickyHeaderConfig(
        entity.logoUrl,
        entity.backgroundImageUrl,
        title = entity.title,
        subtitle = DisplayFormatter.jobOfferCompanyName(entity)
    )
  }

  /**
   * Kotlin's when takes the first matching is-branch, so a renderer that fits two types gets the
   * earlier branch. Renderer types not listed here produce null instead of sections.
   */
  override fun sectionsForSectionBlock(sectionBlock : SectionBlock.BlockRenderer<*>) : List<SectionItem>? {
    return when (sectionBlock) {
      is InfoBlock -> {
        sectionBlock.render(
            InfoBlock.Data(
                entity.title,
                imageUrl = entity.logoUrl,
                onClick = { handleClick(it) }
            )
        )
      }
      is InfoSection -> {
        // Each row starts as a string-id/value pair or null. Null fields drop out in
        // filterNotNull, and the surviving ids are resolved to text. For example, with only
        // location and careerLevel set, exactly two rows are rendered, in the order listed.
        sectionBlock.render(
            InfoSection.InfoSectionData(
                AppUtils.resString2(StringIds.detail_block_job_detail_title),
                listOf(
                    entity.employment?.let { StringIds.job_detail_company to it },
                    entity.start?.let {
                      // The date is formatted in the UTC zone rather than the device zone, so
                      // every device shows the same calendar date.
                      val dateString = DateUtils.formatDateInZone(it, false, false,
                          TimeZone.getTimeZone("UTC"))
                      StringIds.job_detail_valid_until to dateString
                    },
                    entity.homeOffice?.let {
                      // A null homeOffice leaves the row out. Otherwise the row shows a localized
                      // yes or no.
                      StringIds.job_detail_featured to AppUtils.resString2(if (it) StringIds.yes else StringIds.no)
                    },
                    entity.location?.let { StringIds.job_detail_location to it },
                    entity.careerLevel?.let { StringIds.job_detail_contact to it }
                )
                    .filterNotNull()
                    .map { AppUtils.resString2(it.first) to it.second }
            )
        )
      }
      is DescriptionSection -> {
        sectionBlock.render(
            DescriptionSection.DescriptionData(
                entity.descriptionLong,
                sectionTitle = AppUtils.resString2(StringIds.detail_block_job_description),
                contextName = entity.title
            )
        )
      }
      is DescriptionSectionProvider -> {
        sectionBlock.render(
            DescriptionSectionProvider.DescriptionSectionData(
                entity.requirements,
                sectionTitle = AppUtils.resString2(StringIds.detail_block_job_requirements),
                contextName = entity.title
            )
        )
      }
      is OrganizationSection -> {
        // Exactly one exhibitor is listed. The lambda narrows the target filter to that
        // exhibitor's realmId.
        sectionBlock.render(
            OrganizationSection.OrganizationSectionData(
                AppUtils.resString2(StringIds.detail_block_list_exhibitors),
                listOf(entity.exhibitor),
                entity.title,
                { it.withExhibitorIds(entity.exhibitor.realmId) }
            )
        )
      }
      is PersonSectionsBlock -> {
        // All role realmIds from personBindings are spread into withPersonIds. Each person's
        // subtitle is the position, else the phone, else an empty string.
        sectionBlock.render(
            PersonSectionsBlock.PersonSectionsData(
                entity.personBindings,
                entity.title,
                { withPersonIds(*entity.personBindings.map { it.role.realmId }.toTypedArray()) },
                {
                  (it.position ?: it.phone) ?: ""
                }
            )
        )
      }
      is GallerySection -> {
        // Only media whose label contains the substring "image" (case-sensitive) are kept. Each
        // becomes a GalleryImage with its id, url and etag, and null as the second argument.
        sectionBlock.render(
            GallerySection.GallerySectionData(
                AppUtils.resString2(StringIds.detail_block_gallery),
                entity.media
                    .filter { it.label.contains("image") }
                    .map { GalleryImage(it.id, null, it.url, it.etag) },
                entity.title
            )
        )
      }
      is CategorySection -> {
        // If currentActivity or its realm is null, an empty list is used instead. The bound categories
        // must be flagged, not hidden, and under this block's contextName, then sorted by
        // orderKey.
        sectionBlock.render(
            CategorySection.CategoryData(
                entityId,
                currentActivity?.realm?.getCategoriesByType(EntityType2.JOBOFFER) ?: listOf(),
                EntityType2.JOBOFFER,
                entity.categoryBindings
                    .filter { it.isFlagged }
                    .map { it.linkedEntity }
                    .filter { !it.isHidden }
                    .filter { it.hasAncestor(sectionBlock.contextName) }
                    .sortedWith(OrderKeyComparator()),
                entity.title
            )
        )
      }
      else -> null

    }
  }

  /**
   * String.replace swaps every occurrence of each placeholder, so a template may use #joboffername
   * more than once.
   */
  override fun onExtraMenuAction() {
    val appUrl = AppUtils.resString2(StringIds.app_url)
    val subject =
        AppUtils.resString2(StringIds.share_subject_joboffer).replace("#joboffername", entity.title)

    val content = AppUtils.resString2(StringIds.share_text_joboffer)
        .replace("#joboffername", entity.title)
        .replace("#appurl", appUrl)
    ShareHelper().apply {
      setSubject(subject)
      setText(content)
      share()
    }
    // The action is tracked after share() returns, with the offer title appended to the
    // "jobOffer_" label.
    AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.SOCIALMEDIA_CHANNEL_LIST,
        "jobOfferDetails_optionButtonSocialMedia ", "jobOffer_" + entity.title)
  }

  /**
   * The navigation menu is always prepared. The favorite entry is prepared only when
   * getUserContent returns a session; otherwise the method returns early.
   */
  override fun onCreateMenu(menu : Menu) {
    super.onCreateMenu(menu)
    prepareNavigationMenu(menu)
    val session = getUserContent() ?: return
    prepareFavoriteMenu(menu, session)
  }

  override fun onViewCreated() {
    super.onViewCreated()
    // The title is set here only when there is no interactive section.
    if (!hasInteractiveSection()) {
      title = entity.title
    }
  }


  /**
   * The base class tears down first, and then the repository built at construction is closed.
   */
  override fun onDestroyInternal() {
    super.onDestroyInternal()
    injector.close()
  }


  /**
   * Compares orderKey case-insensitively under Locale.ROOT, so the order does not depend on the
   * device language. For example, "b" sorts after "A" because "a" < "b". Equal keys return 0, and
   * the stable sortedWith keeps their original order.
   */
  private class OrderKeyComparator : Comparator<Category> {
    override fun compare(o1 : Category, o2 : Category) : Int {
      return compareValues(o1.orderKey.lowercase(Locale.ROOT), o2.orderKey.lowercase(Locale.ROOT))
    }
  }

  companion object
}
