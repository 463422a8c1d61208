package app.chat2

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.fragments.FragmentNavigator
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import app.match.BackendHelper
import app.match.MatchRestClient
import app.match.UserProfileStore
import app.pages.PageItem
import app.pages.PageItemBubbler
import app.value.ListDataChangedEvent
import events.InvalidAppDeviceEvent
import events.ProfileViewedEvent
import events.MatchProfileChangedEvent
import javax.inject.Inject
import match.qrcode.MatchListsFragment
import match.qrcode.MatchListsFragment_
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Listens for the Eventbus event [InvalidAppDeviceEvent], which signals that a new login is
 * needed, and opens the [AccountActivationPageItem] in that case.
 */
class MatchListsPageItem @Inject constructor(
    private val fragmentManager: FragmentNavigator,
    private val pageItemBubbler: PageItemBubbler,
    private val userProfileHelper: UserProfileStore
) : PageItem() {

    /**
     * Limits the activation page to one opening per showing of this page. onStart clears it
     * again.
     */
    private var loginPromptShown: Boolean = false

    /** The state to display the page in initially */
    private var initialTab: MatchListTab? = null

    init {
        requiresLogin = true

        // The EventBus registration made here lasts until onDestroyInternal unregisters it.
        EventBus.getDefault().register(this)
    }

    private var pageId2: String? = null

    /**
     * Returns the MatchListsFragment this PageItem represents
     */
    private fun getMatchListsFragment(): MatchListsFragment {
        // Throws if the top fragment manager is missing, or if no MatchListsFragment is found
        // under tag.
        val fragmentManager: FragmentManager? =
            fragmentManager.topFragmentManager
        return (fragmentManager?.findFragmentByTag(
            tag
        ) as? MatchListsFragment)
            ?: error("Fragment for MatchListsPageItem is no instance of MatchListsFragment")
    }

    /**
     * An explicit initialTab wins. Otherwise the fragment gets no tab when match is activated, and
     * CONNECTED when it is not.
     */
    override fun createFragment(): Fragment =
        MatchListsFragment_.builder()
            .withInitialTab(
                initialTab
                    ?: if (userProfileHelper.isMatchActivated()) null else MatchListTab.CONNECTED
            )
            .build()

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        EventBus.getDefault().unregister(this)
    }

    public override fun onStart() {
        super.onStart()
        // reset the "Prompt shown" flag when the page is shown again
        loginPromptShown = false
    }

    val closeable: Boolean = true

    @Subscribe
    fun onInvalidAppDeviceEvent(event: InvalidAppDeviceEvent) {
        // Repeated InvalidAppDeviceEvents while the page is active open only one activation page.
        if (isActive && !loginPromptShown) {
            loginPromptShown = true
            Log.d(TAG, "Login needed, opening account activation page")
            val accountActivationPage = AppGlobals.getDatabase().pageManager()
                .accountActivationPageItemBuilder
                .withActivationState(BackendHelper.getLoginState())
            // The email is null when no profile is stored, and the builder passes that null on.
            val localEmail = userProfileHelper.getStoredProfile()?.email
            accountActivationPage
                .withAccountEmail(localEmail)
                .build()
                .displayPage()
        }
    }

    /**
     * The bubble count drops by one before the status is checked, so other statuses still
     * decrement it without marking a profile.
     */
    @Subscribe
    fun onMatchPersonViewedEvent(event: ProfileViewedEvent) {
        // decrement number of unread/not viewed items by 1
        pageItemBubbler.bubble(this, bubbleCount - 1)
        // mark item locally as "viewed"
        val header = getMatchListsFragment().findHeader(
            when (event.status) {
                MatchConnectionStatus.OPENREQUEST -> MatchRestClient.ItemListType.REQUESTED
                MatchConnectionStatus.CONNECTED -> MatchRestClient.ItemListType.CONNECTED
                else -> return
            }
        )
        header?.onProfileViewed(event.personId)
    }

    @Subscribe
    fun onMatchUpdatePersonsResult(event: MatchProfileChangedEvent) {
        // Posts one ListDataChangedEvent per page tag of the pager, so each list page reloads its data, and only
        // when the profile change succeeded and the page is active.
        if (event.success && isActive) {
            val pageTags: List<String> = getMatchListsFragment().getPageTags()
            for (pageTag in pageTags) {
                EventBus.getDefault().post(
                    ListDataChangedEvent(
                        pageTag
                    )
                )
            }
        }
    }

    /**
     * Set the state to display the page in initially. Only used on creation of the page.
     */
    fun setInitialTab(initialTab: MatchListTab?) {
        this.initialTab = initialTab
    }

    @Throws(InterruptedException::class)
    override fun calculateBubbleCount(): Int {
        // With no sync counters the count is 0. Otherwise it is the sum of requested and connected
        // items.
        return BackendHelper.getSyncCounters()?.let { (requestedCount, connectedCount) ->
            (requestedCount + connectedCount).toInt()
        } ?: 0
    }

    override fun getPageKey(): String? = pageId2

    override fun isVisibleInternal(): Boolean {
        return userProfileHelper.isMatchReady()
    }

    companion object {
        private const val TAG = "MatchListsPageItem"
    }
}
