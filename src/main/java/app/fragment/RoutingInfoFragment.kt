/*
 * Once views exist, loads the first Detail record from the activity's Realm and fills the address
 * text and two navigation cards from it. It then makes the address container open a maps search on
 * tap and a copy menu on long press. routingInfo and binding are lateinit and are set only in
 * loadRoutingInfo, so every other method depends on it running first. If no Detail exists, nothing
 * is bound and no listeners are set.
 */
package app.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.FragmentRoutingInfoBinding
import app.data.Detail
import app.extensions.hide
import app.pages.AppComponent
import app.pages.PageItem
import app.text.StringUtils
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ViewUtils
import de.elmenex.messeapp.core.view.TitledCardView
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment

@EFragment(resName = "fragment_routing_info")
open class RoutingInfoFragment : CoreHiltFragment() {
    /**
     * Holds the single Detail record found by loadRoutingInfo; reading it before that throws.
     */
    private lateinit var routingInfo: Detail
    private lateinit var binding: FragmentRoutingInfoBinding

    private fun openMaps(v: View) {
        // The five detail fields fill the query in the same order as the address text built in
        // bindViews. A missing field stays empty, and the query is URL-encoded.
        val query = StringUtils.format(
            "%s, %s, %s %s, %s",
            routingInfo.address.orEmpty(), routingInfo.description.orEmpty(),
            routingInfo.subtitle.orEmpty(), routingInfo.imageUrl.orEmpty(), routingInfo.title.orEmpty()
        )
        // The encoded query is appended to a maps search URL and handed to an ACTION_VIEW intent,
        // so the system picks the app that opens it.
        val url = "https://maps.google.com/maps?q=" + Uri.encode(query)
        AppUtils.startActivityOnUiThread(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Offers to copy whatever text the address view currently shows. It returns true even when the
     * fragment is detached and no menu appears, so the long press always counts as handled.
     */
    private fun copyAddress(v: View): Boolean {
        val context = context
        if (context != null) ViewUtils.showCopyMenu(
            context,
            v,
            "",
            binding.routingFairgroundAddress.text
        )
        return true
    }

    private fun bindViews() {
        // Binds to the already inflated root view, which is why this must run from the after-views
        // callback.
        binding = FragmentRoutingInfoBinding.bind(requireView())
        binding.routingFairgroundAddress.text = AppUtils.formatAddress(
            routingInfo.address,
            routingInfo.description,
            routingInfo.subtitle,
            routingInfo.imageUrl,
            routingInfo.title
        )
        val appComponent = AppGlobals.getDatabase().getAppComponent()
        // Tags feed the arrival card and keywords feed the departure card, both through the same
        // lookup.
        addNavigationCards(appComponent, routingInfo.tags, binding.routingArrivalCard)
        addNavigationCards(appComponent, routingInfo.keywords, binding.routingDepartureCard)
    }

    private fun addNavigationCards(appComponent: AppComponent, ids: List<String>, card: TitledCardView) {
        // Each id is resolved to an action by name, and ids with no matching action are dropped
        // silently.
        val items = ids.mapNotNull { appComponent.findActionByName(it) }

        // A card with no matching actions is hidden instead of shown empty.
        if (items.isEmpty()) {
            card.hide()
            return
        }
        val logos = items.mapNotNull { it.iconName }
        // True when at least one row has an icon.
        val hasLogos = logos.isNotEmpty()
        // Puts a divider only between rows. For example, three items give item, divider, item,
        // divider, item.
        var first = true
        items.forEach { pageItem ->
            if (!first) {
                card.addItem(LayoutIds.divider)
            }
            val item = card.addItem(LayoutIds.routing_navigation_item)
            val title = item.findViewById<TextView>(ViewIds.navigation_title)
            val subtitle = item.findViewById<TextView>(ViewIds.navigation_subtitle)
            val iconView = item.findViewById<ImageView>(ViewIds.navigation_icon)
            AppUtils.setTextOrHide(pageItem.title, title)
            AppUtils.setTextOrHide(pageItem.organizationId, subtitle)
            val icon = pageItem.iconName
            // Once any item has an icon, every item keeps its icon view so the rows stay aligned.
            if (icon == null && !hasLogos) {
                iconView.hide()
            } else {
                val iconProvider = AppGlobals.getDatabase().getIconProvider()
                iconView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                iconView.setImageDrawable(iconProvider.getIcon(icon, null))
            }
            // The click ignores the tapped view and lets the page item display its own page.
            item.setOnClickListener { openPage(pageItem, it) }
            first = false
        }
    }

    private fun openPage(pageItem: PageItem, v: View) {
        pageItem.displayPage()
    }

    /**
     * Runs after AndroidAnnotations has set up the views, and is the entry point that initialises
     * this fragment's state.
     */
    @AfterViews
    fun loadRoutingInfo() {
        // Only the first Detail is used. A null result returns early and leaves routingInfo and
        // binding uninitialised.
        val info = baseActivity.realm.where(
            Detail::class.java
        ).findFirst() ?: return
        routingInfo = info
        bindViews()
        setListeners()
    }

    private fun setListeners() {
        // A short tap opens the maps search and a long press shows the copy menu, both on the same
        // container.
        binding.routingAddressContainer.setOnClickListener { openMaps(it) }
        binding.routingAddressContainer.setOnLongClickListener {
            copyAddress(
                it
            )
        }
    }

    /**
     * The toolbar title comes from a string resource, not from the loaded Detail.
     */
    override fun getToolbarTitle(): CharSequence? = AppUtils.resString2(StringIds.routing_info_title)
}
