/*
 * Turns navigation links, given as a link type plus string parameters, into app actions: detail
 * pages, category lists, hall plans, dialing, mail, URLs and match screens. handleLink is the
 * single entry point; it picks a private handler by LinkType, and handleRawLink and
 * resolveLinkType map a type name onto that enum first. Most entity handlers follow the same
 * order: look the id up in the local Realm via isNotFound, build a tracking source, log a NAVIGATE
 * event, build a page from the shared pageManager, then show it as a root page or a pushed page
 * depending on hasDisplayRoot. A handler returns NOT_HANDLED when parameters are missing or the
 * target cannot be resolved.
 */
package de.elmenex.messeapp.core.tools

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.calendarentry.RequestStatus
import app.category2.Category
import app.category2.CategoryRepository
import app.category2.EntityType2
import app.chat2.MatchListTab
import app.customentity2.CustomEntity
import app.customentity2.CustomEntityManager
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.LinkHandler.LinkResult
import de.elmenex.messeapp.core.tools.LinkHandler.LinkStatus
import app.realm.model.RealmContent
import app.realm.model.RealmEntity
import matchdata.MatchEntity
import app.model2.Exhibitor
import io.realm.RealmObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import javax.inject.Inject
import app.joboffer2.JobOffer
import kotlinx.coroutines.runBlocking
import app.list.BaseListBuilder
import app.match.BackendHelper
import news.NewsItem
import org.json.JSONObject
import app.persons.Person
import app.persons.SeriesOfTopicsUser
import data.product.ProductRealm
import app.exhibitor.ExhibitorEntity
import app.list2.SortOrder
import app.trademark.Trademark

/**
 * Injectable LinkHandler whose handlers share only pageManager and the globals reached through
 * AppGlobals; it has no other mutable state. Each call to handleLink works on its own parameter
 * array.
 */
open class CoreActionHandler @Inject constructor() : LinkHandler {

    /**
     * Resolved once when the handler is constructed and reused for every page build.
     * openAppointment, openMatchConnection and sendInstantConnectRequest fetch pageManager() again
     * through AppGlobals instead of using this field.
     */
    private val pageManager = AppGlobals.getDatabase().pageManager()

    private fun extractSubject(emailTo: String): String? {
        if (emailTo.lowercase().contains("subject=")) {
            try {
                // The marker is searched in a lowercased copy, so "Subject=" and "SUBJECT=" are
                // found too. The index is then used on the original string.
                val i = emailTo.lowercase().indexOf("subject=") + "subject=".length
                // indexOf returns -1 when no '&' follows, and the substring then runs to the end
                // of the string.
                val end = emailTo.indexOf('&', i).let { if (it < 0) emailTo.length else it }
                return URLDecoder.decode(emailTo.substring(i, end), "UTF-8")
            } catch (ignored: UnsupportedEncodingException) {
                // nothing to do
            }
        }
        return null
    }

    /**
     * Only the exact JSON type "meetingrequest" opens the requested tab. Every other value,
     * including different casing, maps to ACCEPTED.
     */
    private fun toAppointmentType(jsonType: String) =
            if (jsonType == "meetingrequest") RequestStatus.REQUESTED else RequestStatus.ACCEPTED

    private fun splitAndTrim(recipients: String?): Array<String> {
        return if (recipients == null || "" == recipients)
            arrayOf("")
        else recipients.split(",".toRegex()).dropLastWhile { it.isEmpty() }.map { it.trim { it <= ' ' } }.toTypedArray()
    }

    /**
     * Checks twice: first that a CustomEntity with params[0] exists in Realm, then that the entity
     * manager can load it. Either miss yields NOT_HANDLED.
     */
    private fun openCustomEntity(actionName: String?, params: Array<out String>): LinkResult {
        val entityHasFound = params.isNotEmpty() && !isNotFound(CustomEntity::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val customEntityRealmId = params[0]
        // The tracking source is actionName, "_", then params[1], or "unknown" when there is no
        // second param. For example, "home" with ["42"] gives "home_unknown", and a null
        // actionName gives "null_unknown". The other handlers build it the same way.
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"
        // use closes the entity manager on every path, including the early return inside the
        // lambda.
        CustomEntityManager.builder().build().use { entityManager ->
            val entity = entityManager.getByRealmId(customEntityRealmId) ?: run {
                Log.w("ActionHandler", "Keine Custom Entity gefunden für ID: $customEntityRealmId")
                return LinkResult(LinkStatus.NOT_HANDLED)
            }
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "customEntity_${entity.realmId}")
            val page = pageManager.dynamicDetailPageItemBuilder.setDetailPageId(customEntityRealmId).build()
            // A "displayRoot" token anywhere in params shows the page as a root page. Otherwise
            // the page is pushed with displayPage.
            if (hasDisplayRoot(params)) {
                page.displayRootPage()
            } else {
                page.displayPage()
            }
            return LinkResult(LinkStatus.HANDLED_SUCCESS)
        }
    }

    /**
     * Opens the list page of one entity type filtered by the category in params[0], and uses the
     * category's name as the title. The analytics event is sent before the category is checked, so
     * a missing category is still tracked.
     */
    private fun gotoCategory(actionName: String?, params: Array<out String>, categoryType: EntityType2): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"
        CategoryRepository.builder().build().use { repo ->
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, categoryType.stringRep() + "_category_" + realmId)
            // The category must exist and its typeValue must equal categoryType, so an id
            // belonging to another entity type is rejected here.
            val category = repo.findCategory(realmId) { matchesCategoryType(categoryType, it) }
            if (category == null) {
                Log.e("ActionHandler", "gotoCategory failed: Category (id: $realmId  type: $categoryType) does not exist")
                return LinkResult(LinkStatus.NOT_HANDLED)
            }
            // Each supported type has its own builder and filter method. Event dates are also
            // grouped by day in chronological order. Any type without a branch yields null, which
            // is handled below as NOT_HANDLED.
            val categoryBuilder = when (categoryType) {
                EntityType2.EXHIBITOR -> pageManager.exhibitorsListPageItemBuilder.withCategoryIds(realmId)
                EntityType2.TRADEMARK -> pageManager.trademarksListPageItemBuilder.withCategories(realmId)
                EntityType2.PRODUCT -> pageManager.productsListPageItemBuilder.withCategoryIds(realmId)
                EntityType2.JOBOFFER -> pageManager.jobOffersListPageItemBuilder.withCategories(realmId)
                EntityType2.EVENT -> pageManager.eventsListPageItemBuilder.setCategoryIds(realmId)
                EntityType2.EVENTDATE -> pageManager.eventDatesListPageItemBuilder.withGroupBy(SortOrder.CHRONOLOGICAL_GROUP_BY_DAY).withCategoryIds(realmId)
                EntityType2.CUSTOM_ENTITY -> pageManager.customEntitiesListPageItemBuilder.withCategoryIds(realmId)
                else -> null
            }
            if (categoryBuilder == null) {
                Log.e("ActionHandler", "gotoCategory failed: $realmId $categoryType")
                return LinkResult(LinkStatus.NOT_HANDLED)
            }
            // The result of withTitle is cast to BaseListBuilder so that build() can be called the
            // same way for every branch. A builder of another type would throw ClassCastException
            // here.
            val page = (categoryBuilder.withTitle(category.name) as BaseListBuilder<*, *>).build()

            if (hasDisplayRoot(params)) {
                page.displayRootPage()
            } else {
                page.displayPage()
            }
            return LinkResult(LinkStatus.HANDLED_SUCCESS)
        }
    }

    private fun matchesCategoryType(categoryType: EntityType2, it: Category) = it.typeValue == categoryType

    private fun openEvent(actionName: String?, params: Array<out String>): LinkResult {
        // Event existence is checked against the RealmEntity table before the page is built.
        val entityHasFound = params.isNotEmpty() && !isNotFound(RealmEntity::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "eventDetails_$realmId")
        val page = pageManager.eventDetailPageItemBuilder.setEventId(realmId).build()

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openEventDate(actionName: String?, params: Array<out String>): LinkResult {
        // Event date existence is checked against the RealmContent table.
        val entityHasFound = params.isNotEmpty() && !isNotFound(RealmContent::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "eventDateDetails_$realmId")
        val page = pageManager.eventDateDetailPageItemBuilder.setEventDateId(realmId).build()

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * Params are [solraRixId, group?, topicDayRealmId?]. The topic day only reaches the
     * non-interactive hall plan; the interactive one gets just the hall id.
     */
    private fun openSolraRix(actionName: String?, params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        // Unlike the other handlers, the hall id is not checked against Realm before navigation.
        val solraRixId = params[0]
        val group = if (params.size > 1) params[1] else "unknown"
        val topicDayRealmId = if (params.size > 2) params[2] else null
        val source = actionName + "_" + group

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "solrarix_hall_$solraRixId")

        // The app config chooses between the interactive and the non-interactive hall plan. It is
        // read on every call, so a config change takes effect on the next link.
        val page = if (AppGlobals.getDatabase().appConfig().useInteractiveSolrarix()) {
            pageManager.gmSolrarixPageItemBuilder.withHallId(solraRixId).build()
        } else {
            pageManager.solrarixPageItemBuilder.hallId(solraRixId).topicDayId(topicDayRealmId).build()
        }
        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openJobOffer(actionName: String?, params: Array<out String>): LinkResult {

        // Job offer existence is checked against the JobOffer table before the page is built.
        val entityHasFound = params.isNotEmpty() && !isNotFound(JobOffer::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "jobofferDetails_$realmId")
        val page = pageManager.jobOfferDetailPageItemBuilder.setJobOfferId(realmId).build()

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openNews(actionName: String?, params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val newsRealmId = params[0]
        // The news item is copied out of Realm because use closes the Realm before the item's
        // fields are read. A managed Realm object would be invalid after the close. A missing item
        // yields NOT_HANDLED.
        val newsItem = AppGlobals.getDatabase().realm().use { realm ->
            realm.where(NewsItem::class.java)
                    .equalTo("realmId", newsRealmId)
                    .findFirst()?.let { realm.copyFromRealm(it) }
        } ?: return LinkResult(LinkStatus.NOT_HANDLED)

        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "newsDetails_$newsRealmId")
        // A news item with an external URL opens in the web view page. Otherwise the in-app news
        // detail page is used.
        val page = if (newsItem.externalUrl != null) {
            pageManager.webViewPageItemBuilder.newUrlBuilder(newsItem.externalUrl).build()
        } else {
            pageManager.newsItemDetailPageItemBuilder.setNewsItemId(newsRealmId).build()
        }

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openExhibitor(actionName: String?, params: Array<out String>): LinkResult {
        // The exhibitor id is checked against the MatchEntity table, but the page opened is the
        // organization detail page.
        val entityHasFound = params.isNotEmpty() && !isNotFound(MatchEntity::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "exhibitorDetails_$realmId")
        val page = pageManager.organizationDetailPageItemBuilder.withOrganizationId(realmId).build()

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openPerson(actionName: String?, params: Array<out String>): LinkResult {
        // Person existence is checked against the Person table before the page is built.
        val personFound = params.isNotEmpty() && !isNotFound(Person::class.java, params[0])
        if (!personFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "person_$realmId")
        val page = pageManager.personDetailPageItemBuilder.setPersonId(realmId).build()

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * Only logs the analytics event. It always returns NOT_HANDLED, even when an id is given.
     */
    private fun openPersonFunction(actionName: String?, params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "personFunction_$realmId")
        // TODO: not implemented
        Log.i("ActionHandler", "person function list action not implemented")
        return LinkResult(LinkStatus.NOT_HANDLED)
    }

    /**
     * No existence check is made. The POI always opens in the interactive hall plan, whatever the
     * app config says, unlike openSolraRix and openStand.
     */
    private fun openPoi(actionName: String?, params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "target_solrarix_poi$realmId")
        val page = pageManager.gmSolrarixPageItemBuilder.withPoiId(realmId).build()
        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openProduct(actionName: String?, params: Array<out String>): LinkResult {
        // Product existence is checked against the ProductRealm table.
        val entityHasFound = params.isNotEmpty() && !isNotFound(ProductRealm::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "productDetails_$realmId")
        val page = pageManager.productDetailPageItemBuilder.setProductId(realmId).build()
        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openPromotion(actionName: String?, params: Array<out String>): LinkResult {
        // Promotion existence is checked against the ExhibitorEntity table.
        val entityHasFound = params.isNotEmpty() && !isNotFound(ExhibitorEntity::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "promotionDetails_$realmId")
        val page = pageManager.promotionDetailPageItemBuilder.setPromotionId(realmId).build()
        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * Accepts two parameter layouts. With [hallId, standId, source?], both ids come straight from
     * params. With a single [id], the hall is looked up from the Exhibitor with that realmId, and
     * that id is also used as the stand to mark. For example, ["H1", "S7"] marks stand S7 in hall
     * H1.
     */
    private fun openStand(actionName: String?, params: Array<out String>): LinkResult {
        val (standId, hallId) = if (params.size >= 2) {
            Pair(params[1], params[0])
        } else if (params.isNotEmpty()) {
            // The hall's realmId is read while the Realm is still open, so only a String leaves
            // the use block. A missing exhibitor or hall yields NOT_HANDLED.
            val solraRixRealmId = AppGlobals.getDatabase().realm().use { realm ->
                realm.where(Exhibitor::class.java)
                        .equalTo("realmId", params[0])
                        .findFirst()?.hall?.realmId
            } ?: return LinkResult(LinkStatus.NOT_HANDLED)
            Pair(params[0], solraRixRealmId)
        } else {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }

        // The source comes from params[2] here, not params[1], because the first two slots hold
        // hall and stand in the two-parameter form.
        val source = actionName + "_" + if (params.size > 2) params[2] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "target_solrarix")

        // The interactive plan needs only the stand id. The non-interactive plan also needs the
        // hall id.
        val page = if (AppGlobals.getDatabase().appConfig().useInteractiveSolrarix()) {
            pageManager.gmSolrarixPageItemBuilder.withMarkedStandId(standId).build()
        } else {
            pageManager.solrarixPageItemBuilder.hallId(hallId).standToMark(standId).build()
        }

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }

        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openTrademark(actionName: String?, params: Array<out String>): LinkResult {
        val entityHasFound = params.isNotEmpty() && !isNotFound(Trademark::class.java, params[0])
        if (!entityHasFound) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val realmId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "trademarkDetails_$realmId")
        val page = pageManager.trademarkDetailPageItemBuilder.withTrademarkId(realmId).build()
        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * The raw params[0] is passed on to AppUtils.dialPhone without being checked. The number also
     * ends up in the analytics label.
     */
    private fun callNumber(actionName: String?, params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }

        val number = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.CALL, source, "telNumber_$number")

        AppUtils.dialPhone(number)
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * Opens a Realm for a single lookup and closes it again through use. refresh() makes the
     * instance see the latest committed data before the query runs. It returns true, and logs a
     * warning, when no row of entityType has the given realmId.
     */
    private fun <T : RealmObject> isNotFound(entityType: Class<T>, id: String): Boolean {
        return AppGlobals.getDatabase().realm().use { realm ->
            realm.refresh()
            if (realm.where(entityType).equalTo("realmId", id).findFirst() == null) {
                Log.w("ActionHandler", String.format("Kein %s gefunden für ID: %s", entityType.simpleName, id))
                true
            } else {
                false
            }
        }
    }

    /**
     * params[0] is expected to be JSON with a "type" field, for example {"type":"meetingrequest"}.
     * Missing params, invalid JSON or a missing field all fall back to the ACCEPTED tab.
     */
    private fun openAppointment(params: Array<out String>): LinkResult {
        val rawJson = if (params.isEmpty()) null else params[0]
        val jsonType = rawJson?.let { json ->
            try {
                JSONObject(json).getString("type")
            } catch (e: Exception) {
                Log.w("ActionHandler", "unknown params format for open appointment", e)
                return@let null
            }
        }
        val appointmentType = jsonType?.let { toAppointmentType(it) } ?: RequestStatus.ACCEPTED

        val page = AppGlobals.getDatabase()
                .pageManager()
                .calendarEntryListsViewPagerPageItemBuilder
                .setInitialTab(appointmentType)
                .withTitleRes(R.string.menu_tab_matches)
                .build()

        // The calendar page is always pushed. A "displayRoot" token is not checked here.
        page.displayPage()

        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * Opens the match lists on the tab passed in by handleLink. The page is shown whatever params
     * holds, so the result is always HANDLED_SUCCESS.
     */
    private fun openMatchConnection(state: MatchListTab, params: Array<out String>): LinkResult {
        if (params.isNotEmpty()) {
            val contactRealmId = params[0]
        }

        val page = AppGlobals.getDatabase().pageManager().matchListsPageItemBuilder.withInitialTab(state).build()
        page.displayPage()
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * The target id names a page that pageManager resolves with findActionByName. An unknown name
     * logs an error and yields NOT_HANDLED.
     */
    private fun openTarget(actionName: String?, params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val targetId = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, source, "target_$targetId")
        val page = pageManager.findActionByName(targetId)
        if (page != null) {
            if (hasDisplayRoot(params)) {
                page.displayRootPage()
            } else {
                page.displayPage()
            }
            return LinkResult(LinkStatus.HANDLED_SUCCESS)
        } else {
            Log.e("ActionHandler", "openPageForId failed: no page for id $targetId found.")
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
    }

    /**
     * The analytics event is sent before the activity check, so a URL is tracked even when no
     * activity is available and NOT_HANDLED is returned.
     */
    private fun openUrl(actionName: String?, params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val url = params[0]
        val source = actionName + "_" + if (params.size > 1) params[1] else "unknown"

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.OPEN_URL, source, "url_$url")

        val context = AppGlobals.getDatabase().activityProvider().currentActivity() ?: return LinkResult(LinkStatus.NOT_HANDLED)
        if (url.startsWith("tel:") || url.startsWith("telprompt:")) {
            AppUtils.dialPhone(url)
        } else if (url.endsWith(".mp4")) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/mp4")
            AppUtils.startActivityOnUiThread(intent)
        } else if (url.lowercase(Locale.US).endsWith(".pdf")) {
            // PDFs are the only branch that uses the current activity directly. The other branches
            // go through AppUtils.
            PdfHelper.downloadEmbeddedPdf(context, url)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            AppUtils.startActivityOnUiThread(intent)
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * This is the only suspending handler, and it is the reason handleLink runs inside
     * runBlocking. The backend lookup maps the id in params[0] to a contact, whose targetId must
     * already exist locally as a SeriesOfTopicsUser before the person page opens.
     */
    private suspend fun sendInstantConnectRequest(params: Array<out String>): LinkResult {

        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val id = params[0]
        // When the user is not logged in, HANDLED_ERROR is returned instead of NOT_HANDLED. The
        // link and url fields carry the localized title and message strings.
        if (!BackendHelper.isLoggedIn()) {
            return LinkResult(LinkStatus.HANDLED_ERROR).apply {
                link = AppUtils.resString2(R.string.instant_connect_not_logged_in_title)
                url = AppUtils.resString2(R.string.instant_connect_not_logged_in_message)
            }
        }
        val contact = BackendHelper.fetchUserContacts(id) ?: return LinkResult(LinkStatus.NOT_HANDLED)

        val targetId = contact.targetId
        if (isNotFound(SeriesOfTopicsUser::class.java, targetId)) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }

        val page = AppGlobals.getDatabase().pageManager()
                .personDetailPageItemBuilder
                .setSotUserId(targetId).build()

        page.displayPage()

        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * Parameter layout: [to, cc?, bcc?, subject?, body?]. A subject in params[3] overrides one
     * encoded in the "to" string. The "?" query part is cut off before the recipients are split.
     */
    private fun sendMail(params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        val emailSubject = extractSubject(params[0])
        val emailToParsed = if (params[0].indexOf("?").let { it > -1 }) {
            params[0].substring(0, params[0].indexOf("?"))
        } else params[0]
        val emailTo = splitAndTrim(emailToParsed)
        val emailCc = if (params.size > 1) splitAndTrim(params[1]) else null
        val emailBcc = if (params.size > 2) splitAndTrim(params[2]) else null
        // The first recipient goes into the mailto URI. The full list is also passed as
        // EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo[0], null))
        intent.putExtra(Intent.EXTRA_EMAIL, emailTo)
        intent.putExtra(Intent.EXTRA_CC, emailCc)
        intent.putExtra(Intent.EXTRA_BCC, emailBcc)
        intent.putExtra(Intent.EXTRA_SUBJECT, if (params.size > 3) params[3] else emailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, if (params.size > 4) params[4] else null)

        // An activity context is needed to start the chooser. Without one, nothing is sent and
        // NOT_HANDLED is returned.
        val context = AppGlobals.getDatabase().activityProvider().currentActivity() ?: run {
            Log.e("sendMail", "cannot send mail without activity context")
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        context.startActivity(Intent.createChooser(intent, AppUtils.resString2(R.string.send_mail_chooser_title)))
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    private fun openHallsList(params: Array<out String>): LinkResult {
        if (params.isEmpty()) {
            return LinkResult(LinkStatus.NOT_HANDLED)
        }
        // params[0] is a comma-separated list of hall ids. The entries are not trimmed, and
        // trailing empty entries are dropped, so "h1,h2," gives ["h1", "h2"].
        val hallRealmIds = params[0].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val page = pageManager.hallsListPageItemBuilder.hallIds(*hallRealmIds).build()

        if (hasDisplayRoot(params)) {
            page.displayRootPage()
        } else {
            page.displayPage()
        }
        return LinkResult(LinkStatus.HANDLED_SUCCESS)
    }

    /**
     * Dispatches on actionType. runBlocking blocks the calling thread until the chosen handler
     * returns, which matters only for MATCH_INSTANT_CONNECT because it waits on a backend call.
     * Link types without a branch return NOT_HANDLED.
     */
    override fun handleLink(actionName: String?, actionType: LinkType, vararg params: String): LinkResult {
        return runBlocking {
            when (actionType) {
                LinkType.PAGE_LINK -> openTarget(actionName, params)
                LinkType.URL -> openUrl(actionName, params)
                LinkType.ORGANIZATION_LINK -> openExhibitor(actionName, params)
                LinkType.ORGANIZATION_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.EXHIBITOR)
                LinkType.NEWS_LINK -> openNews(actionName, params)
                LinkType.NEWS_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.NEWS)
                LinkType.EVENT_LINK -> openEvent(actionName, params)
                LinkType.EVENT_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.EVENT)
                LinkType.EVENTDATE_LINK -> openEventDate(actionName, params)
                LinkType.EVENTDATE_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.EVENTDATE)
                LinkType.PERSON_LINK -> openPerson(actionName, params)
                LinkType.PERSONFUNCTION_LINK -> openPersonFunction(actionName, params)
                LinkType.HALL_LINK -> openSolraRix(actionName, params)
                LinkType.STAND_LINK -> openStand(actionName, params)
                LinkType.POI_LINK -> openPoi(actionName, params)
                LinkType.CUSTOMENTITY_LINK -> openCustomEntity(actionName, params)
                LinkType.CUSTOMENTITY_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.CUSTOM_ENTITY)
                LinkType.SEND_MAIL -> sendMail(params)
                LinkType.SPECIFIC_HALL_LIST -> openHallsList(params)
                LinkType.TRADEMARK_LINK -> openTrademark(actionName, params)
                LinkType.TRADEMARK_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.TRADEMARK)
                LinkType.PRODUCT_LINK -> openProduct(actionName, params)
                LinkType.PRODUCT_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.PRODUCT)
                LinkType.PROMOTION_LINK -> openPromotion(actionName, params)
                LinkType.JOBOFFER_LINK -> openJobOffer(actionName, params)
                LinkType.JOBOFFER_CATEGORY_LINK -> gotoCategory(actionName, params, EntityType2.JOBOFFER)
                // Match related
                LinkType.SHOW_MATCH_CONNECTION_REQUEST -> openMatchConnection(MatchListTab.REQUESTED, params)
                LinkType.SHOW_MATCH_CONNECTION_CONNECTED -> openMatchConnection(MatchListTab.CONNECTED, params)
                LinkType.MATCH_INSTANT_CONNECT -> sendInstantConnectRequest(params)
                LinkType.PROCESS_CHAT_MESSAGE -> openMatchConnection(MatchListTab.CHAT, params)
                LinkType.PHONE -> callNumber(actionName, params)
                LinkType.PROCESS_CALENDAR_ENTRY -> openAppointment(params)
                else -> LinkResult(LinkStatus.NOT_HANDLED)
            }
        }
    }

    override fun handleRawLink(actionName: String?, actionKind: String, vararg params: String): LinkResult {
        // The type name is mapped through LinkType.findByTypeName, and its result is then
        // dispatched like any typed link.
        return handleLink(actionName, LinkType.findByTypeName(actionKind), *params)
    }

    /**
     * Matches the token in any position, including params[0]. For example, ["42", "home",
     * "displayRoot"] opens entity 42 as a root page with the source "<action>_home".
     */
    private fun hasDisplayRoot(params: Array<out String>) = params.contains("displayRoot")

    /**
     * Uses the same name lookup as handleRawLink, so both agree on how a type name maps to a
     * LinkType.
     */
    override fun resolveLinkType(text: String?): LinkType = LinkType.findByTypeName(text)

    companion object
}
