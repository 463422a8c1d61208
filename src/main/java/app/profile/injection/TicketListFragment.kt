/*
 * Shows the user's tickets as a sectioned list, with one shop-link row between active and expired
 * tickets, and refreshes them from the network at most once every ten seconds. loadItemsAsync
 * queries stored tickets through listDataDelegate, which init must open first. When a refresh is
 * due, it runs TicketParser, then queries and publishes again. publishItems turns the tickets into
 * rows through buildListItems and keeps them in items, which updateCount splits into sections by
 * expiry. Tapping a ticket opens a PDF, QR-detail or HTML page chosen by its type, and taps are
 * ignored while the swipe container is refreshing.
 */
package app.profile.injection

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import binding.EmptyStateBinding
import binding.ItemTitleBinding
import binding.ShopLinksBinding
import app.error.MessageException
import app.extensions.hide
import app.extensions.setTextOrHide
import app.extensions.setTextOrInvisible
import app.extensions.show
import app.list.ListPageFragment
import app.list.scroll.ViewportHolder
import app.list2.ListUtils
import app.list2.RefreshCallback
import app.list2.SortDescriptor
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.match.BackendHelper
import app.match.UserProfileStore
import app.pageitems.DocumentPageItem
import app.pages.AppComponent
import app.search.BaseQuery
import app.search.QueryOptions
import app.ticket.TicketParser
import app.value.ListDataChangedEvent
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.Sort
import app.realm.event.EventItem
import app.realm.event.EventItem.ExportFormat
import app.realm.event.EventSession
import app.realm.event.TicketRepository
import sponsor.SponsorBannerProvider
import java.io.File
import java.util.Comparator
import java.util.Date
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * userProfileHelper supplies the stored email for the account activation page that loadItemsAsync
 * opens when a ticket load fails with a MessageException.
 */
class TicketListFragment @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider,
    val userProfileHelper: UserProfileStore
) : ListPageFragment<TicketListFragment.ListItem>(pageManager, bannerHandler), RefreshCallback {

    /**
     * Because the class is sealed, the `when` blocks in updateCount and bindItem can cover both
     * row kinds without an else branch.
     */
    sealed class ListItem

    data class TicketEntity(val ticket: EventItem) : ListItem()

    /**
     * buildListItems picks LARGE when there are no active tickets and COMPACT otherwise.
     */
    enum class DisplayMode {
        COMPACT, LARGE
    }

    /**
     * At most one of these rows is ever built per list, placed after the active tickets and before
     * the expired ones.
     */
    data class TicketShopLink(val displayMode: DisplayMode) : ListItem()

    /**
     * Created by init. Reading it before init has run throws, so calculateBubbleCount opens it on
     * demand.
     */
    private lateinit var listDataDelegate: BaseQuery<EventItem, TicketRepository>
    /**
     * True between init and close. close uses it to avoid closing twice, and calculateBubbleCount
     * uses it to decide whether to open the query only for its own use.
     */
    private var initialized = false

    /**
     * isAssignableFrom is also true when itemClass is a supertype such as ListItem, so ListItem
     * itself maps to the ticket layout.
     */
    override fun getLayoutResource(itemClass: Class<out ListItem>): Int {
        return when {
            itemClass.isAssignableFrom(TicketEntity::class.java) -> LayoutIds.itemTicket
            itemClass.isAssignableFrom(TicketShopLink::class.java) -> LayoutIds.itemShopLinks
            else -> LayoutIds.itemTicket
        }
    }

    /**
     * All rows are judged against one captured instant. Expired tickets get the expired title, and
     * other tickets get the active title. A COMPACT shop link shares the active title so it stays
     * in that section, while a LARGE one, which only appears when nothing is active, gets an empty
     * title.
     */
    override fun updateCount(listInfo: SectionCounter) {
        val today = Date()
        val headerTitle = AppUtils.resString2(StringIds.activeSectionTitle)
        val expiredTitle = AppUtils.resString2(StringIds.expiredSectionTitle)

        ListUtils.addSectionHeaders(listInfo, items, { item ->
            when (item) {
                is TicketEntity -> {
                    when {
                        isExpired(item.ticket, today) -> expiredTitle
                        else -> headerTitle
                    }
                }
                is TicketShopLink -> {
                    if (item.displayMode == DisplayMode.COMPACT) headerTitle else ""
                }
            }
        }, ListUtils.SectionMode.FORCE_SECTIONS)
    }

    override fun bindItem(view: View, data: ListItem) {
        when (data) {
            is TicketEntity -> bindTicketItem(view, data.ticket)
            is TicketShopLink -> bindShopLinkItem(view, data)
        }
    }

    /**
     * The shop-link layout holds both variants, and exactly one of its two groups is shown.
     */
    private fun bindShopLinkItem(rowView: View, item: TicketShopLink) {
        val binding = ShopLinksBinding.bind(rowView)
        when (item.displayMode) {
            DisplayMode.COMPACT -> bindCompactLinks(binding)
            DisplayMode.LARGE -> bindLargeLinks(binding)
        }
    }

    /**
     * A button is gone when its URL resource is blank. Its listener is still set, but a gone view
     * cannot be tapped.
     */
    private fun bindLargeLinks(binding: ShopLinksBinding) {
        binding.groupCompact.hide()
        binding.groupLarge.show()

        val ticketUrl = AppUtils.resString2(StringIds.ticketShopUrl)
        val voucherUrl = AppUtils.resString2(StringIds.voucherUrl)
        binding.btnTicketshop.visibility = if (ticketUrl.isBlank()) View.GONE else View.VISIBLE
        binding.btnVoucher.visibility = if (voucherUrl.isBlank()) View.GONE else View.VISIBLE

        binding.btnTicketshop.setOnClickListener { AppUtils.openUrlOnUiThread(ticketUrl) }
        binding.btnVoucher.setOnClickListener { AppUtils.openUrlOnUiThread(voucherUrl) }
    }

    /**
     * Compact mode uses underlined text links instead of buttons.
     */
    private fun bindCompactLinks(binding: ShopLinksBinding) {
        binding.groupCompact.show()
        binding.groupLarge.hide()

        val ticketUrl = AppUtils.resString2(StringIds.ticketShopUrl)
        val voucherUrl = AppUtils.resString2(StringIds.voucherUrl)
        binding.textTicketshop.visibility = if (ticketUrl.isBlank()) View.GONE else View.VISIBLE
        binding.textVoucher.visibility = if (voucherUrl.isBlank()) View.GONE else View.VISIBLE
        binding.textTicketshop.paintFlags = binding.textTicketshop.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textVoucher.paintFlags = binding.textVoucher.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // This reads the visibility set just above, so it must stay after those lines. For
        // example, with only a voucher URL, textTicketshop is gone and the "or" text is hidden.
        binding.textOr.visibility = if (binding.textTicketshop.isVisible && binding.textVoucher.isVisible) View.VISIBLE else View.GONE

        binding.textTicketshop.setOnClickListener { AppUtils.openUrlOnUiThread(ticketUrl) }
        binding.textVoucher.setOnClickListener { AppUtils.openUrlOnUiThread(voucherUrl) }
    }

    /**
     * Colors and labels are bound first, then the date and info text, then the type-specific name
     * and status. Views looked up with ?. are simply skipped when the layout lacks them.
     */
    private fun bindTicketItem(rowView: View, ticket: EventItem) {
        bindTicketColors(rowView, ticket)
        rowView.findViewById<MaterialCardView>(ViewIds.ticketCard)?.let { card ->
            val cardColor = when {
                isExpired(ticket, Date()) -> ColorIds.colorCard
                !ticket.hasValidSession() && ticket.hasSessions() -> ColorIds.colorCard
                else -> ColorIds.colorCard
            }
            card.setCardBackgroundColor(AppGlobals.getDatabase().getResourceProvider().context.getColor(cardColor))
        }
        rowView.findViewById<TextView>(ViewIds.ticketDate)?.apply {
            text = ticket.formatDateRange()
        }
        rowView.findViewById<TextView>(ViewIds.ticketInfo)?.apply {
            text = ticket.infoText
        }
        when (ticket.type) {
            ExportFormat.PDF -> bindPdfTicket(rowView, ticket)
            ExportFormat.QRCODE -> bindQrTicket(rowView, ticket)
            ExportFormat.HTML -> bindHtmlTicket(rowView, ticket)
        }
    }

    /**
     * Three cases decide the colors: no sessions at all, at least one valid session, or sessions
     * with none valid. In every case, expiry replaces the type color with colorExpired.
     */
    @SuppressLint("ResourceType")
    private fun bindTicketColors(rowView: View, ticket: EventItem) {
        val ticketHeader = rowView.findViewById<View>(ViewIds.ticketHeader)
        // This is a var so the expired-with-valid-session branch can null it out and skip label
        // styling.
        var ticketTypeLabel = rowView.findViewById<TextView?>(ViewIds.ticketTypeLabel)
        val expired = isExpired(ticket, Date())
        val typeColor: Int
        val labelCompound: Int?
        val labelColor: Int?
        when {
            !ticket.hasSessions() -> {
                typeColor = if (expired) ColorIds.colorExpired else ColorIds.colorNotAvailable
                labelCompound = ResourceIdsMain.iconNoSession
                labelColor = if (expired) ColorIds.colorExpired else ColorIds.colorSecondary
            }
            ticket.hasValidSession() -> {
                typeColor = if (expired) ColorIds.colorExpired else ColorIds.colorValid
                // An expired ticket with a valid session gets no label styling, so its label keeps
                // whatever the layout already shows.
                if (expired) {
                    labelCompound = null
                    labelColor = null
                    ticketTypeLabel = null
                } else {
                    labelCompound = ResourceIdsMain.iconValidSession
                    labelColor = ColorIds.colorValid
                }
            }
            else -> {
                typeColor = if (expired) ColorIds.colorExpired else ColorIds.colorDefault
                labelCompound = ResourceIdsMain.iconSession
                labelColor = if (expired) ColorIds.colorExpired else ColorIds.colorDefault
            }
        }

        // Expiry wins over any ticket color. Otherwise a non-null backgroundColor string goes
        // through Color.parseColor, which throws IllegalArgumentException for a string it cannot
        // parse.
        val backgroundColor = when {
            expired -> (AppUtils.resColor(ColorIds.colorExpired))
            ticket.backgroundColor == null -> (AppUtils.resColor(typeColor))
            else -> Color.parseColor(ticket.backgroundColor)
        }

        ticketHeader.setBackgroundColor(backgroundColor)

        // All three values are non-null in every branch except the expired-with-valid-session one,
        // so that branch, or a layout without the label, skips this block.
        if (ticketTypeLabel != null && labelColor != null && labelCompound != null) {
            ticketTypeLabel.setTextColor(AppUtils.resColor(labelColor))
            // The note comes from the session picked by findDisplayPart and is hidden when there
            // is no session or no note.
            ticketTypeLabel.setTextOrHide(findDisplayPart(ticket)?.note)
            val icon = AppUtils.resDrawable(labelCompound)
            // SRC_IN tints the icon's opaque pixels with the label color, so icon and text match.
            icon.colorFilter = PorterDuffColorFilter(AppUtils.resColor(labelColor), PorterDuff.Mode.SRC_IN)
            ticketTypeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
    }

    /**
     * The name goes through setTextOrHide and the status through setTextOrInvisible. The HTML and
     * QR variants below do the same.
     */
    private fun bindPdfTicket(rowView: View, ticket: EventItem) {
        val nameTv: TextView = rowView.findViewById(ViewIds.ticketNameTv)
        val statusTv: TextView = rowView.findViewById(ViewIds.ticketStatusTv)
        nameTv.setTextOrHide(ticket.ticketName)
        statusTv.setTextOrInvisible(ticket.statusText)
    }

    private fun bindHtmlTicket(rowView: View, ticket: EventItem) {
        val nameTv: TextView = rowView.findViewById(ViewIds.ticketNameTv)
        val statusTv: TextView = rowView.findViewById(ViewIds.ticketStatusTv)
        nameTv.setTextOrHide(ticket.ticketName)
        statusTv.setTextOrInvisible(ticket.statusText)
    }

    private fun bindQrTicket(rowView: View, ticket: EventItem) {
        val nameTv: TextView = rowView.findViewById(ViewIds.ticketNameTv)
        val statusTv: TextView = rowView.findViewById(ViewIds.ticketStatusTv)
        nameTv.setTextOrHide(ticket.ticketName)
        statusTv.setTextOrInvisible(ticket.statusText)
    }

    /**
     * Used for the empty-list view. loadFailed picks the error group. Otherwise the empty group is
     * shown with the same blank-URL rule for the shop buttons as the large shop-link row.
     */
    override fun bindTitle(view: View, title: String?) {
        val binding = EmptyStateBinding.bind(view)
        binding.groupEmpty.hide()
        binding.groupError.hide()
        if (loadFailed) {
            binding.groupError.show()
        } else {
            binding.groupEmpty.show()
            val ticketUrl = AppUtils.resString2(StringIds.ticketShopUrl)
            val voucherUrl = AppUtils.resString2(StringIds.voucherUrl)
            binding.btnTicketshop.visibility = if (ticketUrl.isBlank()) View.GONE else View.VISIBLE
            binding.btnVoucher.visibility = if (voucherUrl.isBlank()) View.GONE else View.VISIBLE
            binding.btnTicketshop.setOnClickListener { AppUtils.openUrlOnUiThread(ticketUrl) }
            binding.btnVoucher.setOnClickListener { AppUtils.openUrlOnUiThread(voucherUrl) }
        }
    }

    override fun getEmptyTitle(): String {
        // Follows the same loadFailed flag as bindTitle, so the title and the shown group agree.
        return AppUtils.resString2(if (loadFailed) StringIds.loadFailedTitle else StringIds.emptyTitle)
    }

    override fun getDrawableResource(itemClass: Class<out ListItem>): Int {
        return 0
    }

    /**
     * When the query is not open yet, it is opened only to read the size and then closed again.
     * When it is already open, it is left open.
     */
    override fun calculateBubbleCount(): Int {
        val opened = !initialized
        if (opened) init()
        val size = listDataDelegate.size()
        if (opened) close()
        return size
    }

    override fun getPlaceholder(itemClass: Class<out ListItem>): ViewportHolder? {
        return null
    }

    /**
     * The flag is cleared even when nothing was open, so repeated calls are harmless.
     */
    override fun close() {
        if (initialized)
            listDataDelegate.close()
        initialized = false
    }

    /**
     * The container is kept so loadItemsAsync and its callbacks can start and stop the spinner.
     * The reload itself is triggered through the event posted with this page's tag on the default
     * EventBus.
     */
    override fun onRefresh(swipeContainer: SwipeRefreshLayout) {
        this.swipeContainer = swipeContainer
        EventBus.getDefault().post(ListDataChangedEvent(tag))
    }

    override fun getPageKey(): String? {
        return subtitle
    }

    /**
     * Reads and writes go straight through to title.
     */
    override var defaultTitle: String?
        get() = title
        set(title) {
            this.title = title
        }

    override fun bindLabel(view: View, title: String, textColor: Int) {
        val binding = ItemTitleBinding.bind(view)
        binding.textTitle.setTextOrHide(title)
    }

    override fun isHeaderEnabled(): Boolean {
        return false
    }

    override fun getDefaultLayoutResource(): Int {
        return LayoutIds.fragmentTicketList
    }

    /**
     * Each call builds a fresh BaseQuery over EventItem backed by TicketRepository.
     */
    override fun init() {
        listDataDelegate = BaseQuery(EventItem::class.java)
        listDataDelegate.initialize(TicketRepository.builder())
        initialized = true
    }

    /**
     * Pages opened from this list, e.g. the login page after a failed ticket refresh,
     * are displayed in the stored activity class.
     */
    private var activityClass: Class<out BaseActivity2>? = null
    /**
     * The stored class is used later by onItemViewCreated to open ticket pages with
     * displayPageWithoutRoot.
     */
    override fun displayPageInternal(activityClass: Class<out BaseActivity2>?) {
        this.activityClass = activityClass
        super.displayPageInternal(activityClass)
    }

    private var subtitle: String? = null
    override var title: String? = AppUtils.resString2(StringIds.ticketListTitle)

    /**
     * These base-class flags are set at construction, before any list loading.
     */
    init {
        isPinned = true
        swipeToRefresh = true
        layoutMode = LayoutIds.viewTicketListEmpty
    }

    /**
     * Ordering: non-expired before expired, then active before inactive, then ascending sortKey.
     * For example, if a has expired and b has not, the result is 1, so a sorts after b.
     */
    private fun compareTickets(a: EventItem, b: EventItem, referenceDate: Date): Int {
        val aExpired = isExpired(a, referenceDate)
        val bExpired = isExpired(b, referenceDate)
        val aActive = isActiveOn(a, referenceDate)
        val bActive = isActiveOn(b, referenceDate)

        if (aExpired != bExpired) {
            return if (aExpired) {
                1
            } else {
                -1
            }
        }

        if (aActive != bActive) {
            // Here aActive differs from bActive, so this condition is true exactly when aActive is
            // true.
            return if (aActive && !bActive) {
                -1
            } else {
                1
            }
        }

        return a.sortKey.compareTo(b.sortKey)
    }

    /**
     * Elvis binds tighter than &&, so a missing start or end date counts as satisfied. For
     * example, with no start and an end tomorrow, the ticket is active today.
     */
    private fun isActiveOn(ticket: EventItem, referenceDate: Date): Boolean {
        return ticket.startDate?.before(referenceDate) ?: true
                &&
                ticket.endDate?.after(referenceDate) ?: true
    }

    /**
     * A ticket without an end date never counts as expired.
     */
    private fun isExpired(ticket: EventItem, referenceDate: Date): Boolean {
        return ticket.endDate?.let {
            referenceDate.after(it)
        } ?: false
    }

    /**
     * Set by onRefresh and only read afterwards, so it stays null until the user has pulled to
     * refresh once.
     */
    private var swipeContainer: SwipeRefreshLayout? = null
    /**
     * Set by the load callbacks and read by bindTitle and getEmptyTitle to choose between the
     * error and empty states.
     */
    private var loadFailed = false

    /**
     * Always false on integration builds. Otherwise a missing timestamp defaults to 0, so the
     * first load is always due. For example, a load 4,000 ms after the last success is skipped,
     * and one after 12,000 ms is due.
     */
    private fun isRefreshDue(): Boolean {
        if (AppGlobals.instance.isIntegrationBuild()) return false
        return (System.currentTimeMillis() - AppUtils.getPreferences().getLong(
            "lastTicketUpdate",
            0
        )) >= 10 * 1000
    }

    /**
     * Rows keep their input order within each group. Two active tickets and one expired give [A1,
     * A2, link COMPACT, E1]. No active and three expired give [link LARGE, E1, E2, E3]. An empty
     * input gives no rows, not even the shop link.
     */
    private fun buildListItems(list: List<EventItem>): List<ListItem> {
        val today = Date()
        val items = list
            .map { TicketEntity(it) }
            .groupBy { isExpired(it.ticket, today) }

        val active = items[false].orEmpty()
        val expired = items[true].orEmpty()

        if (active.isEmpty() && expired.isEmpty()) return emptyList()

        val result = when (active.isEmpty()) {
            true -> DisplayMode.LARGE
            false -> DisplayMode.COMPACT
        }
        return active + TicketShopLink(result) + expired
    }

    /**
     * Holds the last published rows, which updateCount reads. It is null when publishItems
     * received null.
     */
    private var items: List<ListItem>? = null

    override fun getItemService(): Nothing? {
        return null
    }

    override fun loadItemsAsync(
        listener: ListAdapter2.DataCallback<ListItem>,
        searchString: String?
    ) {
        // Without a current activity there is no realm for TicketParser, so null is published and
        // loading stops.
        val browser = currentActivity ?: run {
            publishItems(listener, null)
            return
        }
        val options = QueryOptions<EventItem>()
        options.searchString = searchString
        options.sortDescriptor = SortDescriptor(arrayOf("sortOrder"), arrayOf(Sort.ASCENDING))
        val today = Date()
        // Capturing today once keeps the comparator consistent for the whole sort, since expiry
        // cannot flip partway through.
        options.comparator = Comparator { a, b -> compareTickets(a, b, today) }
        // This query shows locally stored tickets straight away. An empty result is published
        // here only when no network load follows; otherwise the re-queries after it publish it.
        val refreshDue = isRefreshDue()
        listDataDelegate.queryAsync({ tickets ->
            if (refreshDue) deliverNonEmpty(listener, tickets) else publishItems(listener, tickets)
        }, options)
        if (refreshDue) {
            swipeContainer?.isRefreshing = true
            // The parser uses the activity's realm. Both callbacks query again with the same
            // options, so the list reflects whatever the load stored.
            TicketParser(browser.realm).load(
                onSuccess = {
                    loadFailed = false
                    val now = System.currentTimeMillis()
                    AppUtils.getPreferences().edit().putLong("lastTicketUpdate", now).apply()
                    listDataDelegate.queryAsync({ tickets ->
                        publishItems(listener, tickets)
                        swipeContainerView?.isRefreshing = false
                    }, options)
                }, onError = {
                    if (it is MessageException) {
                        // Only a MessageException opens the activation page. Every error still
                        // sets loadFailed and republishes the stored tickets.
                        host.accountActivationPageItemBuilder
                            .withActivationState(BackendHelper.getLoginState())
                            .withAccountEmail(userProfileHelper.getStoredProfile()?.email)
                            .build()
                            .displayPage()
                    }
                    loadFailed = true
                    listDataDelegate.queryAsync({ tickets ->
                        publishItems(listener, tickets)
                        swipeContainerView?.isRefreshing = false
                    }, options)
                })
        } else {
            // No network load follows, so any spinner left over from a pull-to-refresh is stopped
            // here.
            swipeContainer?.isRefreshing = false
        }
    }

    /**
     * Skipping an empty first result avoids flashing the empty state before the network load's
     * re-query publishes.
     */
    private fun deliverNonEmpty(
        listener: ListAdapter2.DataCallback<ListItem>,
        tickets: List<EventItem>
    ) {
        if (tickets.isNotEmpty()) {
            publishItems(listener, tickets)
        }
    }

    /**
     * Null tickets leave items null, and the listener receives null.
     */
    private fun publishItems(listener: ListAdapter2.DataCallback<ListItem>,
                             tickets: List<EventItem>?
    ) {
        items = tickets?.let { buildListItems(it) }
        listener.onItemsLoaded(items)
    }

    /**
     * Only ticket rows act. Shop-link rows return at once, and taps during a refresh are ignored.
     * PDF and HTML tickets need a local file caption, and without one nothing opens. QR tickets
     * open the detail page by id.
     */
    override fun onItemViewCreated(
        view: View,
        ticketListItem: ListItem
    ) {
        val ticket = (ticketListItem as? TicketEntity)?.ticket ?: return
        if (swipeContainer?.isRefreshing == true) {
            Log.d("ticketList", "ignore click while refreshing")
            return
        }
        val request = when (ticket.type) {
            ExportFormat.PDF -> {
                buildPdfRequest(ticket)
            }
            ExportFormat.QRCODE -> {
                host.ticketDetailPageItemBuilder
                    .withTicketId(ticket.id)
                    .build()
            }
            ExportFormat.HTML -> {
                val file = File(
                    AppUtils.getFilesPath(),
                    ticket.localFile?.caption ?: return
                )
                val uri = file.absolutePath.toUri()
                host.webViewPageItemBuilder
                    .newUrlBuilder(uri.toString())
                    .build()
            }
        }
        // When an activity class was stored, the page opens without root in that class. Otherwise
        // displayPage is used. A null request does nothing either way.
        activityClass?.let { activityClass ->
            request?.displayPageWithoutRoot(activityClass)
        } ?: request?.displayPage()
    }

    /**
     * Returns null when the ticket has no local file. The page builder comes from the global
     * database's page manager rather than from host.
     */
    private fun buildPdfRequest(
        ticket: EventItem
    ): DocumentPageItem? {
        val file = File(
            AppUtils.getFilesPath(),
            ticket.localFile?.caption ?: return null
        )
        return AppGlobals.getDatabase()
            .getPageManager()
            .internalPdfPageItemBuilder
            .withFilePath(file.absolutePath)
            .withTitle(ticket.ticketName)
            .build()
    }

    /**
     * Returns the first open-ended session of the ticket, otherwise its first session.
     *
     * @return The session to be displayed next to the ticket, or null if the ticket has none.
     */
    private fun findDisplayPart(ticket: EventItem): EventSession? {
        // Null sessions make both lookups null, so the result is null.
        val openEnded = ticket.sessions?.firstOrNull { it.isOpenEnded }
        return openEnded ?: ticket.sessions?.firstOrNull()
    }

    /**
     * The load callbacks read the container through this read-only getter.
     */
    val swipeContainerView get() = swipeContainer

    companion object
}
