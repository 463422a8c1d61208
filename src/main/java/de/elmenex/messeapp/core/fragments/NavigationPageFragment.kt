/*
 * Renders a navigation page whose layout id, colors, item ids and sponsor placement id come from
 * the fragment arguments. Cells are inflated and bound through the current BasePage's cell manager
 * and tagged with their item id. Later clicks and bubble refreshes look items up again through
 * that tag. Colors are applied in onStart, after the prior window, status bar and toolbar-icon
 * state has been saved, and restoreWindow puts that state back in onStop. A share menu appears
 * only when onCreate finds a ShareEntry in Realm. EventBus delivery of bubble updates is limited
 * to the time between onResume and onPause.
 */
package de.elmenex.messeapp.core.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.banner.BannerManager
import app.context.ShareEntry
import app.extensions.findTextViews
import app.extensions.hasContrast
import app.extensions.isDarkColor
import app.extensions.isLightColor
import app.extensions.setActionBarColor
import app.extensions.tintNavigationIcon
import app.navigation2.BasePage
import app.pages.PageItem
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.detailheader.MatchHeaderCompactView
import de.elmenex.messeapp.core.view.detailheader.MatchHeaderFullView
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.kotlin.where
import events.RebubblePageItemsEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NavigationPageFragment() : NavigationPageFragmentHiltBase(), View.OnClickListener {

    private var pageTitle: String? = null
    private var sharedItem: ShareEntry? = null
    private var sponsorManager: BannerManager? = null
    /**
     * These saved fields are filled only by changeColors and applyToolbarColor and read by
     * restoreWindow; null means that part was never changed, so it is not restored.
     */
    private var savedWindowFlags: Int? = null
    private var savedStatusBarColor: Int? = null
    private var savedNavigationIcon: Drawable? = null
    private var savedNavigationIconColor: Int? = null
    private var savedSystemUiVisibility: Int? = null
    private lateinit var rootView: ViewGroup
    private lateinit var navigationList: ViewGroup

    /**
     * Set by loadColors in onCreateView; changeColors and getToolbarTitle read it and must not run
     * before that.
     */
    private lateinit var naviPageColor: NaviPageColor

    /**
     * Adds a leading "#" when missing, so "FF0000" becomes "#FF0000"; null or unparsable input
     * yields null, which leaves that color unchanged.
     */
    private fun parseColor(colorStr: String?): Int? {
        if (colorStr == null) return null
        val hexColor = if (colorStr.startsWith("#")) colorStr else "#$colorStr"
        return try {
            Color.parseColor(hexColor)
        } catch (e: IllegalArgumentException) {
            Log.w("NavigationPageFragment", "wrong color format, not changing background", e)
            null
        }
    }

    /**
     * Each key is parsed on its own, so one missing or malformed entry only disables that single
     * color.
     */
    private fun loadColors(arguments: Bundle) {
        naviPageColor = NaviPageColor(
            parseColor(arguments.getString("pageBackgroundColor")),
            parseColor(arguments.getString("itemBackgroundColor")),
            parseColor(arguments.getString("toolbarBackgroundColor")),
            parseColor(arguments.getString("statusBarBbackgroundColor")),
            parseColor(arguments.getString("alternativeForegroundColor")),
        )
    }

    /**
     * Undoes changeColors; the window is only touched when savedWindowFlags was set, i.e. after a
     * status bar color had been applied.
     */
    private fun restoreWindow() {
        // status bar color and flags
        savedWindowFlags?.let { flags ->
            activity?.window?.also { window ->
                savedStatusBarColor?.let { color -> window.statusBarColor = color }
                // A mask of -1 replaces every flag bit with the saved value, reverting both the
                // clearFlags and addFlags calls made in changeColors.
                window.setFlags(flags, -1)
                savedSystemUiVisibility?.let { window.decorView.systemUiVisibility = it }
            }
        }

        // toolbar background
        (activity?.supportActionBar)?.also {
            // The toolbar background is always reset to the app color, even when this page set no
            // toolbar color.
            it.setActionBarColor(ContextCompat.getColor(activity, R.color.toolbar_background))
        }

        // toolbar navigation drawable
        activity?.toolbar?.also {
            val drawable = it.navigationIcon
            // A DrawerArrowDrawable was tinted in place, so only its color is put back; any other
            // icon is replaced by the saved instance.
            if (drawable is DrawerArrowDrawable) {
                savedNavigationIconColor?.let { color ->
                    drawable.color = color
                }
            } else {
                savedNavigationIcon?.let { icon ->
                    it.navigationIcon = icon
                }
            }
        }
    }

    /**
     * A null component means "keep the default" for that area.
     */
    private data class NaviPageColor(
        val page: Int?,
        val items: Int?,
        val toolbar: Int?,
        val statusBar: Int?,
        val altForeground: Int?,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        /**
         * The arguments bundle is required; without it view creation throws.
         */
        val lastArguments = getArguments() ?: throw IllegalArgumentException()
        val layoutId: Int = lastArguments.getInt("layoutId")

        loadColors(lastArguments)

        rootView = inflater.inflate(layoutId, container, false) as ViewGroup

        navigationList = rootView.findViewById(R.id.navigation)
        /**
         * With no BasePage no cells and no header views are set up, but sponsors are still wired
         * below.
         */
        val mp = getPageItem() as BasePage?
        mp?.also {
            val arguments = lastArguments
            addNavigationItems(inflater, arguments, navigationList, mp)

            if (it.isAlternativeLayoutDefault) {
                baseActivity.setupAlternativeLayout(rootView)
            }
            // The inflated layout must then contain both header views, since the non-null typed
            // findViewById results would otherwise fail.
            if (it.isAlternativeLayout) {
                val headerFull: MatchHeaderFullView = rootView.findViewById(R.id.matchHeaderFullView)
                headerFull.observeLifecycle(viewLifecycleOwner)

                val toolbar: Toolbar = activity.toolbar

                headerFull.setupWithToolbar(toolbar)

                val headerCompact: MatchHeaderCompactView = rootView.findViewById(R.id.matchHeaderCompactView)
                headerCompact.observeLifecycle(viewLifecycleOwner)
            }
        }

        // sponsors
        val pageID = lastArguments.getString("PageItem.pageId")
        setupSponsors(rootView, pageID)

        return rootView
    }

    /**
     * Reads "naviItem0" to "naviItem<naviItemCount-1>"; a missing id acts as a section break, so
     * the next cell gets a 16dp top margin instead of a divider. Example: [a, null, b, c] gives a
     * with margin, b with margin, a divider, then c. Ids that do not resolve are skipped without
     * resetting first.
     */
    private fun addNavigationItems(inflater: LayoutInflater, arguments: Bundle, root: ViewGroup, page: BasePage) {

        val naviItemCount = arguments.getInt("naviItemCount")
        var first = true
        val cells = page.cellManager

        for (i in 0 until naviItemCount) {
            val pageItemId: String? = arguments.getString("naviItem$i")
            if (pageItemId == null) {
                first = true
                continue
            }

            val pageItem = pageManager.findActionByName(pageItemId)
            if (pageItem == null) {
                Log.w("NavigationPageFragment", "Konnte zur ID $pageItemId kein PageItem finden.")
                continue
            }

            val cellView = inflater.inflate(cells.layoutResId, root, false)
            if (first) {
                (cellView.layoutParams as LinearLayout.LayoutParams).topMargin = AppUtils.dpToPx(16f)
            } else {
                // With attachToRoot true the divider is added at once, so it sits before the cell
                // added further down.
                inflater.inflate(R.layout.navi_item_divider, root, true)
            }

            // The id tag is the only link back to the page item for onClick and
            // onRebubblePageItemsEvent.
            cellView.setTag(pageItemId)
            cellView.setOnClickListener(this)
            first = false
            val view = cellView

            cells.bindView(view, pageItem)
            root.addView(view)
        }
    }

    private fun changeColors() {
        naviPageColor.page?.let {
            rootView.setBackgroundColor(it)
        }

        naviPageColor.items?.let {
            val count = navigationList.childCount
            for (i in 0 until count) {
                val view = navigationList.getChildAt(i)
                // Only ViewGroup children are recolored; other children keep their background.
                if (view is ViewGroup) {
                    view.setBackgroundColor(it)
                    adjustTextColors(view)
                }
            }
        }

        // Toolbar coloring needs an action bar; without one both the background and the icon tint
        // are skipped.
        naviPageColor.toolbar?.let { color ->
            activity?.supportActionBar?.also { actionBar ->
                actionBar.setActionBarColor(color)

                activity.toolbar?.also { toolbar ->
                    applyToolbarColor(toolbar)
                }
            }
        }

        naviPageColor.statusBar?.let { color ->
            val window = activity.window
            window?.let { window ->
                // set status bar color and flags
                savedWindowFlags = window.attributes.flags
                // Clearing the translucent flag and drawing system bar backgrounds is required for
                // statusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                savedStatusBarColor = window.statusBarColor
                savedSystemUiVisibility = window.decorView.systemUiVisibility

                // A light bar gets the light-status-bar flag so its icons are drawn dark;
                // otherwise all system UI visibility flags are cleared.
                if (color.isLightColor) {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility = 0
                }

                window.statusBarColor = color
            }
        }
    }

    /**
     * Saves the icon or its color before tinting: dark toolbars get altForeground or white, light
     * ones altForeground or black.
     */
    private fun applyToolbarColor(toolbar: Toolbar) {
        val drawable = toolbar.navigationIcon ?: return
        if (drawable is DrawerArrowDrawable) {
            savedNavigationIconColor = drawable.color
        } else if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            savedNavigationIcon = drawable
        }
        naviPageColor.toolbar?.also { colorValue ->
            if (colorValue.isDarkColor) {
                toolbar.tintNavigationIcon(naviPageColor.altForeground ?: Color.WHITE)
            } else {
                toolbar.tintNavigationIcon(naviPageColor.altForeground ?: Color.BLACK)
            }
        } ?: run {
            toolbar.tintNavigationIcon(naviPageColor.altForeground ?: Color.WHITE)
        }
    }

    /**
     * Reads the item background, which changeColors has just set as a solid color; without a
     * ColorDrawable a warning is logged for each text view and nothing changes.
     */
    private fun adjustTextColors(vg: ViewGroup) {
        val likelyTextViews = vg.findTextViews(true)

        for (likelyTextView in likelyTextViews) {
            val background = vg.background
            val backgroundColor =
                if (background is ColorDrawable) background.color else null
            val color = backgroundColor ?: run {
                Log.w("NavigationPageFragment", "background is not a solid color")
                null
            }
            if (color != null) {
                val currentTextColor = likelyTextView.currentTextColor
                // Text is recolored only when contrast is lacking; text that is neither dark nor
                // light keeps its color.
                if (!hasContrast(color, currentTextColor)) {
                    when {
                        currentTextColor.isDarkColor -> {
                            likelyTextView.setTextColor(
                                naviPageColor.altForeground ?: Color.WHITE
                            )
                            R.color.navi_item_text.isDarkColor
                        }

                        currentTextColor.isLightColor -> {
                            likelyTextView.setTextColor(
                                naviPageColor.altForeground ?: Color.BLACK
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getPageItemForView(view: View): PageItem? {

        val tag = view.getTag()
        if (tag is String) {
            return pageManager.findActionByName(tag)
        }

        return null
    }

    /**
     * Placement ids are built as "navi_<pageID>_<kind>", so a null pageID becomes "null" in the
     * id; each place may be null, and only non-null places are bound or requested.
     */
    private fun setupSponsors(rv: View, pageID: String?) {
        val baseActivity = AppGlobals.database.activityHolder.activity
        val sponsorProvider = AppGlobals.database.sponsorBannerProvider

        val placeSponsorBanner = rv.findViewById<View>(R.id.sponsorBanner1)
        val placeTabBarBanner = rv.findViewById<View>(R.id.sponsorBannerTabbar)
        val placeGalleryBanner = rv.findViewById<View>(R.id.sponsorBannerTopic)

        val splashPlace = sponsorProvider.createSplashBannerPlace("navi_${pageID}_SponsorSplashscreen")
        val sponsorBannerPlace = sponsorProvider.createBannerPlace("navi_${pageID}_SponsorBanner", "SponsorBanner")
        val tabBarPlace = sponsorProvider.createBannerPlace("navi_${pageID}_SponsorTabBar", "SponsorTabBar")
        val galleryPlace = sponsorProvider.createBannerPlace("navi_${pageID}_SponsorGallery", "SponsorGallery", false)

        // A new manager is built each time the view is created; onDestroyView destroys it.
        sponsorManager = BannerManager.emptyBuilder()
            .activity(baseActivity)
            .sponsorProvider(sponsorProvider)
            .build()

        if (splashPlace != null && sponsorManager != null) {
            sponsorManager?.requestSplash(splashPlace)
        }

        if (galleryPlace != null) {
            sponsorManager?.bindView(placeGalleryBanner, galleryPlace)
        }

        sponsorBannerPlace?.also { sponsorManager?.bindView(placeSponsorBanner, it) }
        tabBarPlace?.also { sponsorManager?.bindView(placeTabBarBanner, it) }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The share item is consumed here by returning true; other items go to the superclass.
            R.id.shareItem -> sharePage()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The menu entry exists only when sharedItem is set, so subject and text come from that entry.
     */
    private fun sharePage() {
        AnalyticsTracker.getInstance().trackAction(
            AnalyticsTracker.TrackingAction.SOCIAL_MEDIA_POST,
            "naviPage",
            "naviPage_" + this.pageTitle
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, sharedItem?.getSubject())
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharedItem?.getText())

        startActivity(
            Intent.createChooser(
                shareIntent,
                AppUtils.resString2(R.string.share_chooser_title)
            )
        )
    }

    /**
     * Banners are destroyed before the view hierarchy is torn down.
     */
    override fun onDestroyView() {
        sponsorManager?.destroy()
        super.onDestroyView()
    }

    /**
     * With a toolbar color the title is wrapped in a font tag; the color is masked to 24 bits,
     * e.g. Color.WHITE 0xFFFFFFFF formats as "#FFFFFF". Otherwise the plain title is returned.
     */
    override fun getToolbarTitle(): CharSequence? {
        naviPageColor.toolbar?.also { colorValue ->
            return Html.fromHtml(
                "<font color=\"" +
                        String.format(
                            "#%06X",
                            0xFFFFFF and (naviPageColor.altForeground ?: if (colorValue.isDarkColor) Color.WHITE else Color.BLACK)
                        ) +
                        "\">" + pageTitle + "</font>"
            )
        }
        return pageTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageTitle = getArguments()?.getString("pi_pageTitle")

        val shareId = getArguments()?.getString("shareContextId")
        if (shareId != null) {
            // The first ShareEntry whose realmId matches is used; none found leaves sharedItem
            // null and hides the share menu.
            val realm: Realm = activity.realm
            val query: RealmQuery<ShareEntry> = realm.where<ShareEntry>()
            sharedItem = query.equalTo("realmId", shareId).findFirst()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (sharedItem != null) {
            inflater.inflate(R.menu.menu_pi_page, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Resolves the item from the view's tag and hands the click to the page's cell manager;
     * untagged or unknown views do nothing.
     */
    override fun onClick(v: View) {

        val item: PageItem? = getPageItemForView(v)
        item?.also { item ->
            ((getPageItem() as BasePage?)?.cellManager)?.also { cells ->
                cells.onItemClick(v, item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Colors are reapplied on every start because onStop restores the original window and
        // toolbar state.
        sponsorManager?.also { it.refresh() }
        changeColors()
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with onPause, so bubble events are only handled while resumed.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        // Banner timers and views are dropped before the window is restored.
        sponsorManager?.also {
            it.cancelTimer()
            it.clearViews()
        }
        restoreWindow()
    }

    /**
     * Rebinds the bubble of every tagged cell; children without a String tag are logged and
     * skipped, and unknown ids are only logged.
     */
    @Subscribe
    fun onRebubblePageItemsEvent(event: RebubblePageItemsEvent) {
        val mp = getPageItem() as BasePage?
        val count = navigationList.getChildCount()
        for (i in 0 until count) {
            val view = navigationList.getChildAt(i)
            val tag = view.getTag()
            if (tag !is String) {
                Log.w("NavigationPageFragment", "no string tag at navi item")
                continue
            }
            val id = tag
            val pageItem = pageManager.findActionByName(id)
            if (pageItem == null) Log.w(
                "NavigationPageFragment",
                "cannot update bubble view for page item $id, not found"
            )
            if (pageItem != null && mp != null) {
                (mp.cellManager)?.bindBubble(view, pageItem)
            }
        }
    }
}
