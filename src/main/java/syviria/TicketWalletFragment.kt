/*
 * Shows the ticket wallet screen. It embeds a ticket list page, built from the database's page
 * manager, into its container and adds a ticket shop menu entry when the shop URL is not blank. It
 * also shows a dismissible info banner. The fragment listens on the default EventBus only between
 * onResume and onPause, so banner updates happen only while it is resumed. When the list page
 * posts an ItemTitle event, the banner is shown if a stored flag is still true and at least one
 * EventSession has a null unlockDateTime; dismissing writes the flag false.
 */
package syviria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import databinding.FragmentTicketWalletBinding
import app.extensions.hide
import app.extensions.show
import app.profile.injection.TicketListFragment
import app.value.ItemTitle
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.MenuIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.PageItemEmbedder
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.kotlin.where
import app.realm.event.EventSession
import org.androidannotations.annotations.EFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@EFragment(resName = "fragment_ticket_wallet")
open class TicketWalletFragment : HiltTicketWalletFragment() {

    private lateinit var viewBinding: FragmentTicketWalletBinding
    private lateinit var ticketListPageItem: TicketListFragment

    /**
     * Resolved when the fragment is constructed; a blank value turns the options menu off in
     * onCreateView.
     */
    private val ticketShopUrl = AppUtils.resString2(StringIds.ticket_shop_url)

    /**
     * The outer apply is Kotlin's scope function; the trailing apply() saves the edit
     * asynchronously, so later shouldShowInfoBanner calls return false.
     */
    private fun hideInfoBanner(view: View) {
        // Hide the banner and save the setting
        AppUtils.getPreferences().edit().apply {
            putBoolean("showTicketWalletInfo", false)
        }.apply()
        viewBinding.bottomView.hide()
    }

    private fun shouldShowInfoBanner(): Boolean {
        // Check if this is enabled in settings and if the unlockDateTime query
        // finds any sessions
        return AppGlobals.getDatabase().realm().use { realm ->
            val prefs = AppUtils.getPreferences()
            // Defaults to true, so the banner can appear until the user dismisses it once.
            val infoPreferenceEnabled = prefs.getBoolean("showTicketWalletInfo", true)
            // This return leaves the whole function from inside the inline use block, and use
            // still closes the realm.
            if (!infoPreferenceEnabled) {
                // Info preference disabled
                return false
            }
            val query = realm.where<EventSession>()
            // Counts sessions whose unlockDateTime is null: for example, 3 such sessions give 3 >
            // 0 and the banner shows, while 0 hides it.
            val unlockableSessionCount = query.isNull(EventSession::unlockDateTime.name).count()
            if (unlockableSessionCount <= 0L) {
                // No unlockable sessions available, no info banner needed
                return false
            }
            // Info preference enabled and unlockable sessions available, info banner should be shown
            true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.menu_ticket_wallet, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = FragmentTicketWalletBinding.inflate(inflater)
        // With no options menu, onCreateOptionsMenu is not called and the shop action never
        // appears.
        setHasOptionsMenu(ticketShopUrl.isNotBlank())
        return viewBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListLoadedEvent(event: ItemTitle) {
        // The list page's tag identifies which ItemTitle events belong to this screen.
        if (event.value != ticketListPageItem.tag) {
            // Ignore events that aren't of this page.
            return
        }
        if (shouldShowInfoBanner()) {
            viewBinding.bottomView.show()
        } else {
            viewBinding.bottomView.hide()
        }
        // Set again on each matching event, replacing the earlier listener.
        viewBinding.dismissButton.setOnClickListener(this::hideInfoBanner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_ticket_shop) {
            AppUtils.openUrlOnUiThread(ticketShopUrl)
        }
        // Shop clicks still fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume so the bus holds no reference while paused.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips building and embedding the page when the fragment is not attached.
        if (!isAdded) {
            return
        }

        // Build the ticket list page item and embed it into its container
        ticketListPageItem = AppGlobals.getDatabase()
            .pageManager()
            .ticketListPageItemBuilder
            .build()
        // Tied to the view lifecycle and the parent fragment manager.
        val pgEmbedder = PageItemEmbedder(viewLifecycleOwner, parentFragmentManager)
        pgEmbedder.replacePage(ticketListPageItem, ViewIds.ticket_list_container)
    }

    companion object {}

    override fun getToolbarTitle(): String? {
        return AppUtils.resString2(StringIds.ticket_wallet_title)
    }
}
