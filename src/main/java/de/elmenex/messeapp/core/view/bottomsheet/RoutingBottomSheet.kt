/*
 * Shows a bottom sheet where the user pages through the scheduled exhibitor dates, with a route
 * list fragment underneath that follows the selected day. bind must run before anything else: it
 * sets the Realm, the sheet behavior, the fragment embedder and scheduledDates, and the lateinit
 * fields throw if read earlier. A page change calls notifyDateSelected, which informs the listener
 * and reloads the fragment, and updateNavButtons, which updates the arrows and stores the day as
 * last viewed in Realm. As a lifecycle observer it refreshes on resume and listens on EventBus
 * between start and stop, where scheduled-status events also trigger a refresh.
 */
package de.elmenex.messeapp.core.view.bottomsheet

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.content.ContentType
import app.content.RealmUtils
import app.extensions.isToday
import app.extensions.isTomorrow
import app.extensions.isYesterday
import app.gatepass.ExhibitorRouteListFragment
import app.pages.AppComponent
import app.storage.PersistedEntry
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.list.PageItemEmbedder
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.view.AnchorSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.realm.Realm
import events.ScheduledStatusChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A FrameLayout that acts as an anchorable bottom sheet inside a CoordinatorLayout and observes
 * the lifecycle of the owner passed to bind.
 */
class RoutingBottomSheet @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver {

    private val dayViewPager: ViewPager
    private val prevDayButton: ImageView
    private val nextDayButton: ImageView
    private lateinit var fragmentManager: FragmentManager

    private val sheetHeader: View
    private val spacer: View
    private lateinit var embedder: PageItemEmbedder
    private lateinit var pageManager: AppComponent
    private val pageItemContainer: FrameLayout
    private lateinit var userContentRealm: Realm
    private var onDateSelectedListener: ((date: Date) -> Unit)? = null
    private var containerId: Int = R.id.bottomsheet_pageitem_container

    /**
     * Built on first access, which is selectDay in bind, so containerId must already hold the
     * caller's id; building it also embeds the fragment into that container.
     */
    private val pageItem: ExhibitorRouteListFragment by lazy {
        pageManager.routingItemListPageItemBuilder
                .withDate(scheduledDateAt(selectedIndex))
                .build().also { embedder.embedPage(it, containerId) }
    }
    private var selectedIndex: Int = 0
    private lateinit var scheduledDates: MutableList<Date>

    /**
     * Reads the behavior, so calling this before bind throws.
     */
    fun getState(): Int {
        return behavior.state
    }

    // Here the half-expanded state is the anchored one.
    private fun cycleSheetState() {
        // Taps cycle collapsed → half expanded → expanded → collapsed; in any other state, such as
        // dragging or settling, a tap does nothing.
        when (behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> collapse()
            BottomSheetBehavior.STATE_COLLAPSED -> anchor()
            BottomSheetBehavior.STATE_HALF_EXPANDED -> expand()
        }
    }

    /**
     * Runs a synchronous write transaction on each call, and updateNavButtons calls it on every
     * page change.
     */
    private fun markSelectedDay(index: Int) {
        with (userContentRealm) {
            val date = scheduledDateAt(index)

            val topicDays = where(PersistedEntry::class.java).findAll()
            executeTransaction {
                // Only entries whose date equals the shown day end up flagged as last viewed; all
                // others are cleared, so indexOfDate can reopen that day later.
                topicDays.forEach { day -> day.isLastViewed = day.date == date }
            }
        }
    }

    private lateinit var behavior: AnchorSheetBehavior<FrameLayout>
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * The arrows depend on dayViewPager.currentItem, not on index, which only picks the day to
     * mark. With three dates, item 0 disables prev and item 2 disables next; with one date both
     * are disabled.
     */
    private fun updateNavButtons(index: Int) {
        val isPrevEnabled = dayViewPager.currentItem > 0
        val isNextEnabled = dayViewPager.currentItem < scheduledDates.size - 1

        val prevColor = if (isPrevEnabled) R.color.routing_nav_arrow_enabled else R.color.routing_nav_arrow_disabled
        val nextColor = if (isNextEnabled) R.color.routing_nav_arrow_enabled else R.color.routing_nav_arrow_disabled

        // SRC_IN tints the arrow icon's opaque pixels with the chosen color.
        prevDayButton.setColorFilter(ContextCompat.getColor(context, prevColor), PorterDuff.Mode.SRC_IN)
        nextDayButton.setColorFilter(ContextCompat.getColor(context, nextColor), PorterDuff.Mode.SRC_IN)

        prevDayButton.isEnabled = isPrevEnabled
        nextDayButton.isEnabled = isNextEnabled

        markSelectedDay(index)
    }

    /**
     * Inflates into this view, so the container is first found under its default id, which bind
     * may later replace.
     */
    init {
        isClickable = false
        isFocusable = false
        View.inflate(context, R.layout.view_routing_bottom_sheet, this)

        sheetHeader = findViewById(R.id.sheet_header)
        spacer = findViewById(R.id.spacer)
        dayViewPager = findViewById(R.id.routing_day_viewpager)
        prevDayButton = findViewById(R.id.img_routing_day_prev)
        nextDayButton = findViewById(R.id.img_routing_day_next)
        pageItemContainer = findViewById(containerId)
    }

    /**
     * After layout, the peek height becomes the container's top offset, so a collapsed sheet shows
     * only what lies above the list. The anchor sits at half the parent's height, for example 800
     * for a 1600-pixel parent.
     */
    private fun initPeekHeight() {
        behavior.setPeekHeight(0)
        post {
            behavior.setPeekHeight(pageItemContainer.y.toInt())
            val parent = parent as ViewGroup
            behavior.setAnchorOffset(parent.height / 2)
        }
    }

    /**
     * The external listener is told first, then the embedded list reloads for the new date.
     */
    private fun notifyDateSelected(index: Int) {
        val newDate = scheduledDateAt(index)
        onDateSelectedListener?.invoke(newDate)
        setSelectedDate(newDate)
    }

    private fun setSelectedDate(newDate: Date) {
        pageItem.date = newDate
        pageItem.reloadList()
    }

    private fun selectDay(index: Int) {
        setSelectedDate(scheduledDateAt(index))
    }

    /**
     * Reloads scheduledDates from Realm on every call, so indexes are only valid against the list
     * loaded most recently. An empty result gets the selected topic's first date, so the list
     * holds at least one entry.
     */
    private fun indexOfDate(date: Date? = null): Int {
        fun refreshScheduledDates() {
            scheduledDates = RealmUtils.getScheduledDates(userContentRealm, ContentType.EXHIBITOR).apply {
                if (isEmpty()) {
                    add(AppGlobals.getInstance().topicManager().ensureSelectedTopic().dates[0])
                }
            }
        }

        fun getDefaultDate(): Date {
            val isLastViewedDate = userContentRealm.where(PersistedEntry::class.java)
                .equalTo("isLastViewed", true)
                .findFirst()?.date
            // The explicit date wins, then the persisted last-viewed day, then the first scheduled
            // date.
            return date ?: isLastViewedDate ?: scheduledDates[0]
        }

        // A date missing from the list falls back to 0. With [A, B, C], B gives 1 and D gives 0.
        fun getIndexOfSelectedDate(selectedDate: Date): Int {
            val index = scheduledDates.indexOf(selectedDate)
            return if (index >= 0) index else 0
        }

        refreshScheduledDates()
        val defaultDate = getDefaultDate()
        return getIndexOfSelectedDate(defaultDate)
    }

    /**
     * Swaps in a new adapter built from the freshly loaded dates. A move to a nonzero index goes
     * through onPageSelected, which does the selection work. At index 0 the pager may report no
     * page change, so the buttons and selection are updated here directly.
     */
    fun refresh() {
        val selectedDate = scheduledDateAt(dayViewPager.currentItem)
        val index = indexOfDate()
        val newSelectedDate = scheduledDateAt(index)
        dayViewPager.adapter = DayPagerAdapter()
        dayViewPager.currentItem = index
        if (index == 0) {
            updateNavButtons(index)
            notifyDateSelected(0)
        }
    }

    /**
     * Delivered on the main thread because refresh touches views. Events arrive only while the
     * owner is between start and stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduledStatusChangedEvent(event: ScheduledStatusChangedEvent) {
        refresh()
    }

    /**
     * Wires the sheet to its owner and data and returns the date that is selected at first. The
     * order of steps matters: containerId and the embedder must be set before selectDay first
     * builds the fragment.
     */
    fun bind(lifecycleOwner: LifecycleOwner, userContentRealm: Realm, fragmentManager: FragmentManager, initialSelectedDate: Date?, onDateSelectedListener: ((date: Date) -> Unit)?, containerId: Int): Date {
        lifecycleOwner.lifecycle.addObserver(this)
        this.lifecycleOwner = lifecycleOwner

        this.containerId = containerId
        // Gives the container the caller's id so that embedPage(containerId) places the fragment
        // in this view.
        pageItemContainer.id = containerId

        this.userContentRealm = userContentRealm

        this.onDateSelectedListener = onDateSelectedListener

        this.fragmentManager = fragmentManager
        embedder = PageItemEmbedder(lifecycleOwner, fragmentManager)
        pageManager = AppGlobals.database.getAppComponent()

        // Not hideable, so the sheet cannot be swiped fully away.
        behavior = AnchorSheetBehavior.from<FrameLayout>(this).apply {
            isHideable = false
        }

        initPeekHeight()

        // Requires a CoordinatorLayout parent. After layout, the top margin is folded into the
        // height: a parent of 1600 with margin 200 gives height 1400 and margin 0.
        val parent = parent as CoordinatorLayout
        parent.post {
            val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = parent.height - layoutParams.topMargin
            layoutParams.topMargin = 0
        }

        val index = indexOfDate(initialSelectedDate)
        dayViewPager.adapter = DayPagerAdapter()
        dayViewPager.currentItem = index
        // Registered after the first currentItem is set, so the initial positioning does not
        // notify the listener. The caller gets the first date from the return value instead.
        dayViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                notifyDateSelected(position)
                updateNavButtons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        updateNavButtons(index)
        selectDay(index)

        sheetHeader.setOnClickListener { cycleSheetState() }
        // At either end the arrows are disabled by updateNavButtons.
        prevDayButton.setOnClickListener { dayViewPager.currentItem = dayViewPager.currentItem - 1 }
        nextDayButton.setOnClickListener { dayViewPager.currentItem = dayViewPager.currentItem + 1 }

        return scheduledDateAt(index)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside scheduledDates.
     */
    private fun scheduledDateAt(position: Int): Date {
        return scheduledDates.get(position)
    }

    /**
     * Each page is a plain view and serves as its own key, so isViewFromObject compares identity.
     */
    private inner class DayPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return scheduledDates.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.item_routing_day, container, false)
            val dayNameView: TextView = view.findViewById(R.id.txt_routing_day_name)
            val dateView: TextView = view.findViewById(R.id.txt_routing_day_date)

            // A tap on a day page cycles the sheet state, just like a tap on the header.
            view.setOnClickListener { cycleSheetState() }

            val date = scheduledDateAt(position)
            // Full weekday name in the device locale, passed through the relative-day formatter.
            dayNameView.text = DateUtils.formatRelativeDay(date, SimpleDateFormat("EEEE", Locale.getDefault()), true)
            // Yesterday, today and tomorrow get the split format without the year; other days get
            // the default-zone format.
            dateView.text = if (date.isToday() || date.isYesterday() || date.isTomorrow()) {
                DateUtils.formatDateSplitNoYear(date, false, true)
            } else {
                DateUtils.formatDateInDefaultZone(date, true)
            }

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    fun collapse() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Re-reads the dates whenever the owner resumes, so changes made elsewhere show up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        refresh()
    }

    /**
     * Registration is paired with onStop, so events reach the sheet only while it is visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    fun anchor() {
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    fun expand() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
