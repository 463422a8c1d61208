/*
 * Builds an exhibitor detail page from a MatchEntity looked up by realmId, turning each configured
 * section block into list items and wiring the page's actions: map, phone, mail, web, share,
 * favorite and co-exhibitor links. showOrganization must set entityId before loadEntity,
 * getPageKey or any section builder reads it. Per-entity user content for notes and the schedule
 * comes from an ExhibitorStore built over the page's two realms. After the view is created, a
 * coroutine in the page's own scope fetches the networking connection status, writes it into the
 * entity and redraws the networking block. onDestroyInternal closes the store and cancels that
 * scope.
 */
package app.detail

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.View
import app.category2.Category
import app.category2.EntityType2
import app.di4.CoroutineScopes
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.CalendarEventInfo
import de.elmenex.messeapp.core.tools.ContactInfo
import de.elmenex.messeapp.core.tools.PersonListItem
import app.detailpage.DetailPageStickyHeaderConfig
import app.extensions.getCategoriesByType
import app.model2.ExhibitorItem
import app.injection.SectionItem
import app.match.BackendHelper
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import news.NewsItem
import sections.ActionSection
import app.sections.CategorySection
import app.sections.ContactSection
import app.sections.ContactSection.ActionType
import app.sections.ContactSection.ContactRow
import app.sections.ContactSection.SocialMediaUrls
import app.sections.ContactSection.TrackingData
import app.sections.DescriptionSection
import app.sections.EventDatesSection
import app.sections.GallerySection
import app.sections.InfoBlock
import app.sections.JobOffersSectionProvider
import app.sections.LinkListSection
import app.sections.LinkSection
import app.sections.NetworkingContactSection
import app.sections.NewsSection
import app.sections.NotesSection
import app.sections.PersonSectionsBlock
import app.sections.ProductSection
import app.sections.PromotionsSection
import app.sections.ScheduleDaysBlock
import app.sections.SectionBlock
import app.sections.StandListSource
import app.sections.TrademarksSectionProvider
import app.list2.SortOrder
import app.content.ContentType
import app.content.RealmUtils
import app.lists.ItemListAdapter
import app.pages.PageItem

import app.sections.EventDatesSectionProvider
import app.category.sections.ImageSection
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope so that launch and cancel() in this class act on the scope created
 * below rather than on a global one.
 */
class OrganizationDetailPage @Inject constructor() : DetailPageItem<MatchEntity>(), CoroutineScope {

  /**
   * One named scope per page instance; coroutineContext delegates to it, so cancel() in
   * onDestroyInternal stops any pending connection-status fetch.
   */
  private val scope  = CoroutineScopes.createScope("OrganizationDetail")
  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  /**
   * Set only through showOrganization; read by loadEntity, getPageKey and every list-filter lambda
   * handed to the sections.
   */
  override lateinit var entityId: String
  /**
   * A null name becomes the empty string; the stand bindings go along unchanged.
   */
  override fun getCalendarEventData() = CalendarEventInfo(entity.name.orEmpty(), entity.standBindings)
  /**
   * entityId is lateinit and only set after construction. Reading the key before
   * showOrganization throws.
   */
  override fun getPageKey(): String = AnalyticsTracker.PageRoute.EXHIBITOR_DETAILS.toString() + entityId
  /**
   * Passed as the tracking name to the contact, networking and notes sections.
   */
  override val trackingPrefix: String = "exhibitor"
  override val fragmentContainerId = R.drawable.organization_detail_title
  override val contentLayoutId = R.drawable.organization_detail_content

  /**
   * Built once at construction from realm and transactionRealm; sectionsForSectionBlock asks it
   * for this entity's user content, and onDestroyInternal closes it.
   */
  private val dataComponent = ExhibitorStore.builder()
    .setRealm(realm)
    .setAsyncRealm(transactionRealm)
    .build()
  /**
   * Read once at construction; updateConnectionStatus searches this list by index to redraw a
   * single block.
   */
  override val blocks: List<SectionBlock> = AppGlobals.getDatabase().getSettings().mainTabs

  fun showOrganization(organizationId: String) {
    this.entityId = organizationId
  }

  /**
   * postCode and city, each only when non-null, are joined with a space into one zip/city part;
   * then street, that part and country are kept only when AppUtils.isBlank says they are not
   * blank, and the kept lines are joined with a newline. With city null, the zip/city part holds
   * the postCode alone.
   */
  private fun buildAddress(): String {
    val zipCityParts = mutableListOf<String>()

    if (entity.postCode != null)
      zipCityParts.add(entity.postCode!!)

    if (entity.city != null)
      zipCityParts.add(entity.city!!)

    // The spread operator passes the collected list as the varargs array the joiner expects.
    val zipCity = AppUtils.joinStringsVarargs(" ", *zipCityParts.toTypedArray())

    val addressLines = mutableListOf<String>()

    if (!AppUtils.isBlank(entity.street))
      addressLines.add(entity.street!!)
    if (!AppUtils.isBlank(zipCity))
      addressLines.add(zipCity)
    if (!AppUtils.isBlank(entity.country))
      addressLines.add(entity.country!!)

    return AppUtils.joinStringsVarargs("\n", *addressLines.toTypedArray())
  }

  /**
   * The header shows the logo and background picture with the entity name as title, using the
   * large background size.
   */
  override fun createHeader(): DetailPageStickyHeaderConfig {
    return DetailPageStickyHeaderConfig(
        entity.pictureUrl,
        entity.backgroundPictureUrl,
        title = entity.name,
        backgroundSize = DetailPageStickyHeaderConfig.BackgroundSize.LARGE)
  }

  /**
   * Dispatches on the runtime type of the block, builds that block's data object from the entity
   * and calls createItems; unmatched blocks that are not ActionSection yield null. userContent is
   * fetched before the when, so it is looked up even for blocks that do not use it.
   */
  override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
    val userContent = dataComponent.findOrCreateFor(entity)

    // Branch order matters only where a block type could match more than one case; the first
    // matching is branch wins. In the InfoBlock branch, the click listener toggles this page's
    // favorite state, and in the gallery branch only media whose contentType starts with "image"
    // is kept, because a null contentType compares false.
    return when (sectionBlock) {
      /* IMAGE */
      is InfoBlock -> sectionBlock.createItems(InfoBlock.Data(
          entity.name,
          entity.subname,
          entity.pictureUrl,
          ImageSection.ImageStyle.DEFAULT,
          View.OnClickListener { onActionClick(this@OrganizationDetailPage, it) }))
      /* INFO */
      is DescriptionSection -> sectionBlock.createItems(DescriptionSection.DescriptionData(
          entity.description,
          entity.descriptionTitle,
          AppUtils.resString2(R.string.detail_block_description),
          entity.name,
          entity.webRepresentationUrl))
      /* GALLERY */
      is GallerySection -> sectionBlock.createItems(GallerySection.GallerySectionData(
          AppUtils.resString2(R.string.detail_block_gallery),
          entity.media
              .filter { it.contentType?.startsWith("image") == true }
              .map { GalleryImage(it.id, null, it.url, it.etag) },
          entity.name))
      /* CATEGORY */
      is CategorySection -> sectionBlock.createItems(CategorySection.CategoryData(
          entityId,
          currentActivity?.realm?.getCategoriesByType(EntityType2.EXHIBITOR) ?: listOf(),
          EntityType2.EXHIBITOR,
          entity.categoryBindings
              .filter { it.isFlagged }
              .map { it.linkedEntity }
              .filter { cat -> !cat.isHidden && cat.hasAncestor(sectionBlock.contextName) }
              .sortedWith(OrderKeyComparator()),
          entity.name))
      /* CONTACT */
      is ContactSection -> {
        // The contact section's title argument is the entity id.
        val title = entityId
        // Rows are added in a fixed order: address, phone, fax, email, web. A row whose value is
        // null is left out, except the address.
        val data = mutableListOf<ContactRow>()

        // The address row opens a map on click; its fieldValue pairs the localized label with the
        // address text.
        buildAddress()?.let {
          val address = it
          val titleId = R.string.contact_address
          data.add(ContactRow(
              titleId = titleId,
              value = it,
              fieldValue = Pair(AppUtils.resString2(titleId), address),
              actionClick = { openMap() }
          ))
        }

        // The click reads entity.phone again at click time rather than the captured value.
        entity.phone?.let {
          data.add(ContactRow(
              titleId = R.string.contact_phone,
              value = it,
              trackingData = TrackingData(
                  action = AnalyticsTracker.TrackingAction.CALL,
                  label = ActionType.TEL_NUMBER.actionType),
              fieldValue = Pair(AppUtils.resString2(R.string.contact_phone), it),
              actionClick = { AppUtils.dialPhone(entity.phone) }))
        }

        // The fax row has no click action and no tracking data.
        entity.fax?.let {
          data.add(ContactRow(
              titleId = R.string.contact_fax,
              value = it,
              fieldValue = Pair(AppUtils.resString2(R.string.contact_fax), it)))
        }

        // Copied to a local so the null check smart-casts and SendMailAction gets a non-null
        // address.
        val value = entity.email
        if (value != null) {
          data.add(ContactRow(
              titleId = R.string.contact_email,
              value = value,
              trackingData = TrackingData(
                  action = AnalyticsTracker.TrackingAction.MAIL,
                  label = ActionType.MAIL_ADDRESS.actionType),
              fieldValue = Pair(AppUtils.resString2(R.string.contact_email), value),
              actionClick = SendMailAction(value)))
        }

        (entity.webUrl ?: entity.webRepresentationUrl)?.apply {
          // webUrl is preferred and webRepresentationUrl is the fallback; inside apply, this is
          // the chosen URL string.
          data.add(ContactRow(
              titleId = R.string.contact_web,
              value = this,
              trackingData = TrackingData(
                  action = AnalyticsTracker.TrackingAction.WEB,
                  label = ActionType.WEB_ADDRESS.actionType),
              fieldValue = Pair(AppUtils.resString2(R.string.contact_web), this),
              actionClick = OpenWebAction(this)))
        }

        // The raw social media text fields are passed as they are, nulls included.
        val socialMediaUrls = SocialMediaUrls(
            facebook = entity.facebookText, twitter = entity.twitterText, xing = entity.xingText,
            linkedIn = entity.linkedInText, youtube = entity.youtubeText, instagram = entity.instagramText,
            pinterest = entity.pinterestText)

        sectionBlock.createItems(ContactSection.ContactData(title, data, socialMediaUrls, trackingPrefix))
      }
      /* MATCHES */
      is NetworkingContactSection -> sectionBlock.createItems(NetworkingContactSection.ContactData(
          entityId,
          AppUtils.resString2(R.string.detail_block_match),
          organizationId = entityId,
          requestMessage = entity.requestMessage,
          connectionStatus = entity.status,
          trackingName = trackingPrefix))
      /* PERSON */
      is PersonSectionsBlock -> sectionBlock.createItems(PersonSectionsBlock.PersonSectionsData(
          entity.personBindings,
          entity.name,
          { withExhibitorIds(entityId) },
          TitleSelector))
      /* NEWS */
      is NewsSection -> {
        // When the block has no filter ids, every news item of the entity is shown.
        val filterIds = sectionBlock.filterIds

        val contentFiltered = if (filterIds != null) {
          entity.newsItems
              .filter {
                // A news item stays when any of its category bindings points to a category id in
                // the block's filter list.
                it.categoryBindings.any { filterBinding -> filterIds.contains(filterBinding.category.categoryId) }
              }
        } else {
          entity.newsItems
        }

        // In day-grouped chronological mode the items are ordered newest first by publicationDate;
        // otherwise they are ordered ascending by orderKey.
        val items = if (AppGlobals.getInstance().settings.groupingMode == SortOrder.CHRONOLOGICAL_GROUP_BY_DAY) {
          contentFiltered.sortedWith(NewsDateComparator())
        } else {
          contentFiltered.sortedWith(NewsSortComparator())
        }

        // The title is the name of the NEWS category whose id is the first filter id. It falls
        // back to the string resource when there are no filter ids, no such category exists, or
        // its name is null.
        val title = filterIds?.firstOrNull()?.let {
          realm.where(Category::class.java).equalTo("categoryTypeName", EntityType2.NEWS.name).equalTo("categoryId", it).findFirst()?.name
        } ?: AppUtils.resString2(R.string.detail_block_list_news)

        // The builder lambda limits the full news list to this exhibitor.
        sectionBlock.createItems(NewsSection.NewsData(
            title,
            items,
            entity.name,
            { builder -> builder.setExhibitorIds(entityId) }))
      }
      /* EVENTS */
      is EventDatesSectionProvider -> {
        // Taken once so that every event date is compared against the same instant.
        val now = Date()

        // Only dates that end strictly after now are kept; a date with no endDateTime is dropped.
        val entityDates = entity.eventDates.filter { it.endDateTime?.after(now) == true }

        // When no upcoming dates remain, all event dates are shown, past ones included. The list
        // filter adds this exhibitor and, when the block sets categories, those category ids.
        sectionBlock.createItems(EventDatesSectionProvider.EventDatesSectionData(
            AppUtils.resString2(R.string.detail_block_list_eventdates),
            entityDates.takeIf { it.isNotEmpty() } ?: entity.eventDates,
            entity.name,
            showDate = sectionBlock.isShowDate,
            eventDatesListEntityTypeFilter = { builder ->
              builder.withExhibitorIds(entityId)
              sectionBlock.categories?.let { builder.withCategoryIds(*it.toTypedArray()) }
            }))
      }

      /* JOB OFFERS */
      is JobOffersSectionProvider -> {
        // Taken once so that every job offer is compared against the same instant.
        val now = Date()

        // Only the offers visible at this instant are shown; the "show all" filter narrows the
        // full list to this organization.
        sectionBlock.createItems(JobOffersSectionProvider.JobOffersSectionData(
            AppUtils.resString2(R.string.btn_joboffers),
            entity.jobOffers.filter {
              // A missing showFrom or showUntil counts as open-ended. The checks are strict, so
              // an offer whose bound equals the current instant is left out.
              val from = it.showFrom
              val to = it.showUntil

              (from?.before(now) ?: true) && (to?.after(now) ?: true)
            },
            entity.name,
            { withOrganizations(entityId) }))
      }
      /* PROMOTIONS */
      is PromotionsSection -> sectionBlock.createItems(PromotionsSection.PromotionsData(
          AppUtils.resString2(R.string.btn_promotions),
          entity.promotions,
          entity.name,
          builder = { organizations(entityId) },
          showAll = false))

      /* PRODUCTS */
      is ProductSection -> sectionBlock.createItems(ProductSection.ProductSectionData(
          AppUtils.resString2(R.string.detail_block_list_products),
          entity.products,
          entity.name,
          { builder -> builder.withExhibitorIds(entityId) }))

      /* TRADEMARKS */
      is TrademarksSectionProvider -> sectionBlock.createItems(TrademarksSectionProvider.TrademarksSectionData(
          AppUtils.resString2(R.string.detail_block_list_trademarks),
          entity.trademarks,
          entity.name,
          { withExhibitors(entityId) }))

      /* CO-EXHIBITORS */
      is LinkSection -> {
        // Collects, across this exhibitor's stands, the ids of the other exhibitors bound to the
        // same stands, removing duplicates. Example: stand A binds self and X, stand B binds self,
        // X and Y, so the result is [X, Y]. A null stand or exhibitor throws through !!.
        val coExhibitorIds = entity.standBindings
            .flatMap { owner ->
              owner
                  .stand!!
                  .standBindings
                  .mapNotNull { binding ->
                    (if (binding.exhibitor!!.id == entityId) null else binding.exhibitor!!.id)
                  }
            }.distinct()

        // An empty list rather than null is returned here, so the section shows no items.
        if (coExhibitorIds.isEmpty()) {
          listOf()
        } else {
          // The link text is a plural resource chosen by the number of co-exhibitors; the click
          // uses OpenExhibitorsAction with those ids.
          sectionBlock.createItems(LinkSection.LinkData(
              sectionTitle = AppUtils.resString2(R.string.detail_block_coexhibitors),
              linkText = AppUtils.resQuantityString(R.plurals.coexhibitors, coExhibitorIds.count()),
              onClick = OpenExhibitorsAction(coExhibitorIds, this@OrganizationDetailPage)))
        }
      }

      /* LINK LIST */
      is LinkListSection -> sectionBlock.createItems(LinkListSection.LinkSectionData(
          sectionTitle = AppUtils.resString2(R.string.detail_block_list_links),
          links = entity.links,
          contextName = entity.name,
          entityType = ItemListAdapter.ListType.EXHIBITOR,
          relatedEntityId = entityId))

      /* STAND LIST */
      is StandListSource -> sectionBlock.createItems(StandListSource.StandSectionData(
          sectionTitle = AppUtils.resString2(R.string.detail_block_stands),
          standItems = entity.standBindings
              .map {
                // The binding type is passed only when the showStandBindingType setting is on;
                // otherwise it is null.
                StandListSource.StandItem(
                    it.stand!!,
                    standBindingType = it.type.takeIf { AppGlobals.getInstance().settings.showStandBindingType },

                    categoryBindings = it.categoryBindings
                )
              },
          contextName = entity.name,
          standListEntityTypeFilter = { builder -> builder.withExhibitorIds(entityId) }))

      /* SCHEDULE */
      is ScheduleDaysBlock -> sectionBlock.createItems(ScheduleDaysBlock.ScheduleData(
          relatedEntityId = entityId,
          scheduledDays = userContent.planningEntries.sort("date"),
          scheduleCountPerDay = RealmUtils.countByDate(transactionRealm, ContentType.EXHIBITOR)))

      /* NOTES */
      is NotesSection -> sectionBlock.createItems(NotesSection.NotesData(
          entityId = entityId,
          notes = userContent.note,
          trackingName = trackingPrefix,
          onNotesChanged = { note: String? ->
            transactionRealm.executeTransaction {
              // The timestamp and the note are written in the same transaction on
              // transactionRealm, so they change together.
              userContent.setNoteTimestamp(Date().time)
              userContent.note = note
            }
          }))

      /* DEFAULT */
      else -> {
        // Handles the remaining blocks: ActionSection goes to buildNewsSection, and anything else
        // gives null.
        when {
          sectionBlock is ActionSection -> buildNewsSection(sectionBlock)
          else -> null
        }
      }
    }
  }

  /**
   * Only the page argument is used; the clicked view plays no part.
   */
  private fun onActionClick(page: OrganizationDetailPage, actionClick: View) {
    page.toggleFavorite()
  }

  /**
   * The query is "street,postCode city,country" with null parts as empty strings, URL-encoded with
   * Uri.encode. Street "Main 1", postCode "12345", city "Town" and country "DE" give the encoded
   * form of "Main 1,12345 Town,DE".
   */
  private fun openMap() {
    val url = "https://maps.google.com/maps?q=" + Uri.encode(entity.street.orEmpty() + "," +
        entity.postCode.orEmpty() + " " + entity.city.orEmpty() + "," + entity.country.orEmpty())
    // Launches the view intent through AppUtils on the UI thread.
    AppUtils.startActivityOnUiThread(Intent("android.intent.action.VIEW", Uri.parse(url)))
  }

  /**
   * Builds the action card for one news category from the entity's newest news item in that
   * category.
   */
  private fun buildLatestNewsAction(categoryId: String): ActionSection.ActionData {

    val newsItemList = entity.newsItems.filter { news -> news.categoryBindings.any { it.category.categoryId == categoryId } }

    val newsItem = if (newsItemList.isNotEmpty()) {
      // Picks the news item with the latest publicationDate. A missing date counts as 0, so dated items
      // win over undated ones. On a tie the earlier item in the list stays, because the comparison
      // is strict.
      newsItemList.drop(1).fold(newsItemList.first()) { acc, x ->
        if ((acc.publicationDate?.time ?: 0L) < (x.publicationDate?.time
                ?: 0L)) x else acc
      }
    } else {
      // With no matching news, every field of the returned ActionData is null, and the button
      // click does nothing.
      null
    }

    // The button text is the name of the category, taken from the chosen item's binding to
    // categoryId.
    return ActionSection.ActionData(
        buttonText = newsItem?.categoryBindings?.find { it.category.categoryId == categoryId }?.category?.name,
        title = newsItem?.title,
        description = newsItem?.description,
        mediaName = newsItem?.newsSource?.detail,
        onButtonClick = View.OnClickListener { openNewsItemUrl(newsItem, it) })
  }

  /**
   * An item with an externalUrl opens in a web view page; otherwise the news detail page opens by
   * id. A null item does nothing.
   */
  private fun openNewsItemUrl(newsItem: NewsItem?, view: View) {
    newsItem?.let {
      val pageManager = AppGlobals.getInstance().pageManager
      val resolveNewsLink: PageItem =
        if (it.externalUrl != null) pageManager.webViewPageItemBuilder
          .newUrlBuilder(it.externalUrl).build()
        else
          pageManager.newsItemDetailPageItemBuilder.setNewsItemId(it.id).build()

      resolveNewsLink.displayPage()
    }
  }

  /**
   * Only the NEWS_ITEM action type produces items; other types give null.
   */
  private fun buildNewsSection(actionSection: ActionSection): List<SectionItem>? {
    return when (actionSection.type) {
      ActionSection.Type.NEWS_ITEM -> actionSection.createItems(buildLatestNewsAction(actionSection.itemId))
      else -> null
    }
  }

  /**
   * A function object, so the contact row can hold the click action; null is passed for the first
   * two sendEmail arguments.
   */
  private class SendMailAction(private val address: String) : () -> Unit {

    override fun invoke() {
      AppUtils.sendEmail(null, null, address)
    }
  }

  /**
   * Opens the stored URL through AppUtils.openUrl when the row is clicked.
   */
  private class OpenWebAction(private val url: String) : () -> Unit {

    override fun invoke() {
      AppUtils.openUrl(url)
    }
  }

  /**
   * Fills the share templates: #exname becomes the entity name, #exurl the first non-empty of
   * webUrl and webRepresentationUrl (or "" when both are empty), and #appurl the app URL resource.
   * entity.name!! throws when the name is null.
   */
  override fun onExtraMenuAction() {

    val url = if (!AppUtils.isEmpty(entity.webUrl)) {
      entity.webUrl
    } else if (!AppUtils.isEmpty(entity.webRepresentationUrl)) {
      entity.webRepresentationUrl
    } else {
      ""
    }
    val appUrl = AppUtils.resString2(R.string.app_url)
    val subject = AppUtils.resString2(R.string.recommend_default_subject_exhibitor).replace("#exname", entity.name!!)
    var message = AppUtils.resString2(R.string.recommend_default_text_exhibitor).replace("#exname", entity.name!!)

    message = message.replace("#exurl", url!!)
    message = message.replace("#appurl", appUrl)

    // The subject and text must be set before share() is called.
    val shareHelper = ShareHelper()

    shareHelper.setSubject(subject)
    shareHelper.setText(message)
    shareHelper.share()

    // Records the share with the entity name in the label.
    AnalyticsTracker.getInstance().trackAction(
        AnalyticsTracker.TrackingAction.SOCIALMEDIA_CHANNEL_LIST,
        "exhibitorDetails_optionButtonSocialMedia ",
        "exhibitor_${entity.name}")
  }

  /**
   * The navigation menu is always prepared; the favorite, share, contact, calendar and website
   * menus appear only when getUserContent returns non-null.
   */
  override fun onCreateMenu(menu: Menu) {
    super.onCreateMenu(menu)
    
    prepareNavigationMenu(menu)

    val userContent = getUserContent() ?: return

    prepareFavoriteMenu(menu, userContent)
    prepareShareMenu(menu, userContent)
    prepareContactMenu(menu, userContent)
    prepareCalendarMenu(menu, userContent)
    prepareWebsiteMenu(menu, userContent)
  }

  /**
   * The page title becomes the entity name only when no interactive section is present; the
   * connection-status refresh runs after the base setup.
   */
  override fun onViewCreated() {
    super.onViewCreated()

    if (!hasInteractiveSection()) title = entity.name

    updateConnectionStatus()
  }

  /**
   * Skipped when logged out, or when the entity has a confirmed person binding; otherwise one
   * backend fetch is launched in the page scope.
   */
  private fun updateConnectionStatus() {
    if (!BackendHelper.isLoggedIn()) return

    val isAttendee = hasPersonBindings()

    if (isAttendee) return

    launch {
      // The backend returns the status and the request message as a destructurable pair, keyed by
      // the entity's realmId.
      val (status, requestMessage) = BackendHelper.getOrgaConnection(entity.realmId)
      // The entity is a realm object, so the status is written inside a transaction on the realm
      // it was loaded from.
      realm.executeTransaction {
        entity.status = status
        // The previous requestMessage is kept when the backend reports UNDEFINED.
        if (status != MatchConnectionStatus.UNDEFINED)
          entity.requestMessage = requestMessage
      }

      // indexOfFirst returns -1 when the blocks contain no NetworkingContactSection.
      val sectionIndex = blocks.indexOfFirst { it is NetworkingContactSection }

      // Only the networking block is rebuilt, so the others keep their state.
      if (sectionIndex >= 0) recreateBlockSections(sectionIndex)
    }
  }

  /**
   * True when any person binding's role has at least one confirmed category binding.
   */
  private fun hasPersonBindings() =
      entity.personBindings.any { binding -> binding.role.categoryBindings.any { it.isConfirmed } }

  /**
   * The base teardown runs first, then the store is closed and the coroutine scope is cancelled.
   */
  override fun onDestroyInternal() {
    super.onDestroyInternal()
    dataComponent.close()
    cancel()
  }

  /**
   * Returns the first MatchEntity whose realmId equals entityId, or null when there is none.
   */
  override fun loadEntity() = realm.where(MatchEntity::class.java).equalTo("realmId", entityId).findFirst()

  /**
   * Newest first: the arguments are swapped in compareValues, and because null counts as smallest,
   * undated items sort last.
   */
  internal class NewsDateComparator : Comparator<NewsItem> {
    override fun compare(first: NewsItem, second: NewsItem): Int {
      return compareValues(second.publicationDate, first.publicationDate)

    }
  }

  /**
   * Ascending by orderKey; compareValues puts null keys, if any, first.
   */
  internal class NewsSortComparator : Comparator<NewsItem> {
    override fun compare(first: NewsItem, second: NewsItem): Int {
      return compareValues(first.orderKey, second.orderKey)
    }
  }

  /**
   * The entity name fills both the name and the company fields; the address uses the same text as
   * the contact row.
   */
  override fun getContentInfo(): ContactInfo {
    val contactInfo = ContactInfo()
    contactInfo.name = entity.name
    contactInfo.company = entity.name
    contactInfo.address = buildAddress()
    contactInfo.email = entity.email
    contactInfo.phone = entity.phone
    // The tracked website is entity.webRepresentationUrl, not entity.webUrl.
    contactInfo.website = entity.webRepresentationUrl
    return contactInfo
  }

  /**
   * One co-exhibitor opens that organization's page directly; several open the exhibitor list
   * filtered by all of this page's stand ids.
   */
  private class OpenExhibitorsAction(
      private val coExhibitorIds: List<String>,
      private val page: OrganizationDetailPage
  ) : () -> Unit {

    override fun invoke() {
      val pageManager = AppGlobals.getInstance().pageManager

      if (coExhibitorIds.size == 1) {
        val organizationPage = pageManager.organizationDetailPageItemBuilder.withOrganizationId(coExhibitorIds.first()).build()
        organizationPage.displayPage()
      } else {
        // Stand ids are read from the page's entity at click time; a null stand throws through !!.
        val standIds = page.entity.standBindings.map { it.stand!!.id }.toTypedArray<String>()
        val exhibitorsPage = pageManager.exhibitorsListPageItemBuilder.withStandIds(*standIds).build()
        exhibitorsPage.displayPage()

      }
    }
  }

  companion object {}

  /**
   * A singleton, so the person section gets one shared title function; it returns "" when both
   * fields are null.
   */
  private object TitleSelector : (PersonListItem) -> String {
    override fun invoke(item: PersonListItem): String {
      // The person's description text, falling back to the company.
      return item.infoText ?: item.company ?: ""
    }
  }


  /**
   * Compares orderKey case-insensitively by lowercasing with Locale.ROOT, so "B" and "b" compare
   * equal; this is plain string order, so "a10" sorts before "a2".
   */
  private class OrderKeyComparator : Comparator<Category> {
    override fun compare(c1: Category, c2: Category): Int {
      return compareValues(
          c1.orderKey.lowercase(Locale.ROOT),
          c2.orderKey.lowercase(Locale.ROOT)
      )
    }
  }
}
