/*
 * Shows one detail page item from getPageItem as a list page, with an optional collapsing image
 * header and a sponsor splash banner. onCreateView checks and inits the item, inflates the header
 * or plain layout, binds the header and sets up the banner. onResume rebinds the header only when
 * its computed config has changed. Toolbar elevation is set to zero while a header is bound and
 * restored in onDestroyView, and the banner follows onStart, onStop and onDestroyView. Contact and
 * calendar activity results become EventBus events tagged with pageId.
 */
package detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.banner.BannerManager
import app.injection.PageListFragment
import databinding.DetailHeaderBinding
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import events.CalendarStatusChangedEvent
import events.ContactDataChangedEvent
import app.extensions.appBarElevation
import app.extensions.hide
import app.extensions.setAppBarElevationValue
import app.extensions.setTextOrHide
import app.extensions.show
import app.detailpage.DetailPageStickyHeaderConfig
import coil.Coil
import coil.request.ImageRequest
import org.greenrobot.eventbus.EventBus
import app.detail.DetailPageItem
import app.detail.EventDatePage
import app.detail.EventDetailPresenter
import app.detail.JobOfferDetailFragment
import app.detail.NewsDetailFragment
import app.detail.OrganizationDetailPage
import app.detail.PersonDetailPageItem
import app.detail.ProductDetailPage
import app.detail.TicketDetailPage
import app.detail.TrademarkPage
import app.request.ActivityRequestCode
import app.sections.InfoBlock

class DetailPageFragment<T> : PageListFragment() {

    /**
     * Last header config bound by updateHeader; it is compared with == so that an unchanged config
     * is not bound again.
     */
    private var headerData: DetailPageStickyHeaderConfig? = null
    /**
     * Toolbar elevation from before the first header bind; elevationSaved stops later binds from
     * overwriting it with the zero they set.
     */
    private var savedElevation: Float = 0f
    private var elevationSaved = false
    private var sponsorBanner: BannerManager? = null

    /**
     * Read once, on first use, from the item's trackingId and reused by every event this fragment
     * posts; it is null when there is no item.
     */
    private val pageId: String? by lazy {
        val item = getPageItem<DetailPageItem<*>>()
        item?.trackingId
    }

    /**
     * Empty title while the item has an interactive section; null otherwise, and also when there
     * is no item.
     */
    override fun getToolbarTitle(): CharSequence? =
        getPageItem<DetailPageItem<*>>()?.run { if (hasInteractiveSection()) "" else null }

    /**
     * Set in onCreateView from whether the item has a detailHeader; scrollTo and onResume only
     * touch the app bar when it is true.
     */
    private var hasHeader = false

    override fun scrollTo(position: Int, callback: (() -> Unit)?) {
        super.scrollTo(position, callback)
        if (hasHeader) {
            view?.let {
                // Expands the header, animated, only for a scroll to the top row and collapses it
                // for any other position.
                DetailHeaderBinding.bind(it).appBar.setExpanded(position == 0, true)
            } ?: return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both branches run before super; the calendar branch posts its event one second later
        // whatever the resultCode is.
        if (requestCode == ActivityRequestCode.ADD_CONTACT_REQUEST_CODE.requestCode) {
            handleContactResult(resultCode, data)
        } else if (requestCode == ActivityRequestCode.CALENDAR_REQUEST_CODE.requestCode) {
                Handler(Looper.getMainLooper()).postDelayed({ postCalendarEventDelayed() }, 1000)
            }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With no data, a refresh is posted after 500 ms. With a data URI, the first row's _id is
     * posted as a ContactDataChangedEvent.
     */
    private fun handleContactResult(resultCode: Int, data: Intent?) = when {
        data == null ->
            Handler(Looper.getMainLooper()).postDelayed({ postRefreshEvent() }, 500)
        // The query runs inside this condition, so both remaining branches yield Unit and only the
        // posted event matters. The condition is false when data.data is null, there is no
        // activity, or the query returns null.
        data.data != null &&
            getActivity()
                ?.contentResolver
                ?.query(data.data as Uri, arrayOf("_id"), null, null, null)
                ?.use { cursor -> with(cursor) {
                    if (moveToFirst()) {
                        // Takes _id from the first row only; a result with no rows posts nothing.
                        val id = getString(getColumnIndex("_id"))
                        Log.i("DetailPageFragment", id)
                        EventBus.getDefault().post(ContactDataChangedEvent(pageId, id))
                        close()
                    }
                } } != null ->
            // contact saved
            Unit
        else -> Unit
    }

    /**
     * Same event as for a saved contact but with a null id, used when the result carried no data.
     */
    private fun postRefreshEvent() {
        EventBus.getDefault().post(ContactDataChangedEvent(pageId, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked again in onCreateView, which also requires initEntity to succeed.
        if (getPageItem<DetailPageItem<*>>() == null) {
            Log.e("DetailPageFragment", "no detail page item found")
            commitSuicide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val item = getPageItem<DetailPageItem<*>>()
        // initEntity must succeed before any layout is built; otherwise no view is returned.
        if (item == null || !item.initEntity()) {
            commitSuicide()
            return null
        }
        super.onCreateView(inflater, container, savedInstanceState)
        val detailHeaderData = item.detailHeader
        // Also stored in the field so that scrollTo and onResume know which layout was inflated.
        val hasHeader = detailHeaderData != null
        this.hasHeader = hasHeader
        val layout = inflater.inflate(
            if (hasHeader) LayoutIds.fragmentDetailPageHeader else LayoutIds.fragmentDetailPage,
            container,
            false
        )

        activity.registerView(viewLifecycleOwner, ViewIds.detailPageRoot)

        if (detailHeaderData != null) {
            var logoMode = detailHeaderData.logoMode
            // The logo is hidden when the first InfoBlock does not show it, or when there is no
            // InfoBlock and a default InfoBlock() does not. For example, blocks holding one
            // InfoBlock whose showsLogo() is false turn ROUND into NONE.
            if (item.blocks.find { it is InfoBlock }?.let { !(it as InfoBlock).showsLogo() } ?: !InfoBlock().showsLogo()
            ) {
                logoMode = DetailPageStickyHeaderConfig.LogoMode.NONE
            }

            // Only this local copy is bound and the headerData field stays null, so the first
            // onResume passes the equality check and binds the header once more.
            val headerData = detailHeaderData.copy(logoMode = logoMode)
            val headerBinding = DetailHeaderBinding.bind(layout)
            bindHeader(headerBinding, headerData, item.fragmentContainerId, item.contentLayoutId)
        }
        // A failing banner setup is logged and commitSuicide is called, yet the inflated layout is
        // still returned.
        try {
            initBannerHelpers(item)
        } catch (e: Exception) {
            Log.e("DetailPageFragment", "init banner helpers failed", e)
            commitSuicide()
        }
        return layout
    }

    private fun initBannerHelpers(item: DetailPageItem<*>) {
        val activityProvider = AppGlobals.getDatabase().getActivityProvider()
        val bannerHandler = AppGlobals.getDatabase().getSponsorBannerProvider()
        // Prefix of the banner place name, picked by the item's concrete type.
        val detailKey =
            when (item) {
                is OrganizationDetailPage -> "organization"
                is ProductDetailPage -> "product"
                is TrademarkPage -> "trademark"
                is NewsDetailFragment -> "news"
                is EventDetailPresenter -> "event"
                is JobOfferDetailFragment -> "joboffer"
                is EventDatePage -> "date"
                is PersonDetailPageItem -> "person"
                is TicketDetailPage -> "ticket"
                else -> null
            }
        val entityId = item.trackingId
        sponsorBanner = BannerManager.emptyBuilder().setActivity(activityProvider.currentActivity).setBannerHandler(bannerHandler).build()
        // For example, an OrganizationDetailPage with trackingId 42 gives
        // organization_details_42_SponsorSplashscreen, and an unmatched type puts null into the
        // prefix. A splash is requested only when a place is returned.
        bannerHandler.createSplashBannerPlace("${detailKey}_details_${entityId}_SponsorSplashscreen")
            ?.run { sponsorBanner?.requestSplash(this) }
    }

    private fun bindHeader(
        binding: DetailHeaderBinding,
        config: DetailPageStickyHeaderConfig,
        logoPlaceholderDrawable: Int,
        backgroundPlaceholderDrawable: Int
    ) = with(binding) {
        // Elevation is saved only on the first bind. Otherwise a later bind from updateHeader
        // would save the 0 set here, and onDestroyView could not restore the real value.
        activity.toolbar?.let { toolbar ->
            // save elevation value for later reset and disable it
            if (!elevationSaved) {
                savedElevation = toolbar.appBarElevation
                elevationSaved = true
            }
            toolbar.setAppBarElevationValue(0f)
        }

        val logoUrl = config.logoUrl
        val backgroundUrl = config.backgroundUrl
        val supertitle = config.supertitle
        val title = config.title
        val subtitle = config.subtitle
        val logoMode = config.logoMode
        val scaleType = config.logoScaleType
        var backgroundSize = config.backgroundSize

        when (logoMode) {
            DetailPageStickyHeaderConfig.LogoMode.DEFAULT -> {
                binding.containerHeaderLogo.show()
                binding.spaceIconGone.hide()
            }
            DetailPageStickyHeaderConfig.LogoMode.ROUND -> {
                binding.containerHeaderLogo.show()
                binding.spaceIconGone.hide()
                binding.card.run {
                    // Using half the card width as the corner radius makes the logo card a circle.
                    radius = layoutParams.width / 2f
                    strokeWidth = AppUtils.dpToPx(5f)
                }
            }
            DetailPageStickyHeaderConfig.LogoMode.NONE -> {
                binding.containerHeaderLogo.hide()
                // With no logo, the background image loses its bottom margin and the spacer is
                // shown in its place.
                binding.imgHeaderBackground.run {
                    (layoutParams as FrameLayout.LayoutParams).bottomMargin = 0
                }
                binding.spaceIconGone.show()
            }
        }

        imgHeaderLogo.run {
            this.scaleType = scaleType

            // Without a URL the placeholder resource is set directly; otherwise Coil loads the URL
            // into this view asynchronously.
            if (logoUrl == null) setImageResource(logoPlaceholderDrawable)
            else Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(logoUrl).target(this).build()
            )
        }

        if (backgroundUrl == null) {
            // Without a background URL the header is forced to SMALL, whatever size the config
            // asks for.
            backgroundSize = DetailPageStickyHeaderConfig.BackgroundSize.SMALL
            imgHeaderBackground.setImageResource(backgroundPlaceholderDrawable)
        } else imgHeaderBackground.run {
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(backgroundUrl).target(this).build()
            )
        }

        val actionBarHeight = AppUtils.getActionBarHeight(context)
        val screenHeight = AppUtils.getScreenHeight()
        val screenWidth = AppUtils.getScreenWidth()
        @Suppress("UNUSED_VARIABLE")
        val spinnerHeight = (screenHeight - actionBarHeight) / 2

        // Heights follow the screen width. For 1080 px: SMALL is 540, MEDIUM is 1080 / 1.618 = 667
        // and LARGE is 1080 * 0.96 = 1036 after truncation.
        val headerHeight =
            when (backgroundSize) {
                DetailPageStickyHeaderConfig.BackgroundSize.SMALL -> screenWidth / 2
                DetailPageStickyHeaderConfig.BackgroundSize.MEDIUM -> (screenWidth / 1.618).toInt()
                DetailPageStickyHeaderConfig.BackgroundSize.LARGE -> (screenWidth * 0.96).toInt()
            }
        binding.imgHeaderBackground.run {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply { height = headerHeight }
        }

        textSupertitle.setTextOrHide(supertitle)
        // Each line break, with the whitespace around it, becomes one space, so "Hall A \n  Stand
        // 3" shows as "Hall A Stand 3"; a null text reaches setTextOrHide as null.
        textTitle.setTextOrHide(title?.replace(Regex("\\s*\n\\s*"), " "))
        textSubtitle.setTextOrHide(subtitle?.replace(Regex("\\s*\n\\s*"), " "))
        headerContent.bind(config, logoPlaceholderDrawable)
    }

    override fun onResume() {
        super.onResume()
        if (hasHeader) updateHeader()
    }

    private fun updateHeader() {
        val item = getPageItem<DetailPageItem<*>>() ?: return
        val view = view ?: return
        // Applies the same logo rule as onCreateView, so the compared config matches what would be
        // bound.
        var headerData = item.detailHeader ?: return

        val sectionBlock = item.blocks.filterIsInstance<InfoBlock>().firstOrNull()
        val hideLogo = sectionBlock?.let { !it.showsLogo() } ?: !InfoBlock().showsLogo()
        if (hideLogo) {
            headerData = headerData.copy(logoMode = DetailPageStickyHeaderConfig.LogoMode.NONE)
        }

        // Skips rebinding when the config equals the last one bound, so a plain resume does not
        // reload the images.
        if (this.headerData == headerData) return

        this.headerData = headerData

        val headerBinding = DetailHeaderBinding.bind(view)
        bindHeader(headerBinding, headerData, item.fragmentContainerId, item.contentLayoutId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sponsorBanner?.destroy()
        // Restores the elevation saved by bindHeader and clears the flag, so a new view saves it
        // again.
        if (elevationSaved) {
            activity.toolbar.setAppBarElevationValue(savedElevation)
            elevationSaved = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The refresh on start pairs with the timer cancel and view clearing in onStop.
        sponsorBanner?.refresh()
    }

    override fun onStop() {
        super.onStop()
        sponsorBanner?.cancelTimer()
        sponsorBanner?.clearViews()
    }

    /**
     * Runs from the one-second delayed post in onActivityResult.
     */
    private fun postCalendarEventDelayed() {
        postCalendarEvent()
    }

    private fun postCalendarEvent() {
        EventBus.getDefault().post(CalendarStatusChangedEvent(pageId))
    }

    companion object {

    }
}
