/*
 * Builds the tabbed match screen: up to four pages (relevant, requested, an optional chat page,
 * and connected) are created by the page builders, and a requested MatchListTab is mapped to the
 * index of the matching page. Position lookups pass through toListType, findPositionOf and
 * toConnectionType, and fall back to page 0 when no page matches. The lifecycle callbacks drive a
 * BannerManager and post list refresh events. An options-menu action exports contacts as a CSV
 * file and hands it to a share chooser inside a coroutine, with a progress overlay shown
 * meanwhile.
 */
package match.qrcode

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.FileProvider
import app.banner.BannerManager
import app.binding.FragmentMatchListsBinding
import app.chat2.MatchListTab
import app.conversation.ConversationListFragmentBuilder
import app.extensions.hide
import app.extensions.show
import app.match.BackendHelper
import app.match.MatchRestClient
import app.pagelist.MatchItemsListPageItem
import app.pagelist.MatchListItemBuilder
import app.pages.PageItem
import app.pages.PageItemBuilder
import app.value.ListDataChangedEvent
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.MenuIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import kotlinx.coroutines.launch
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.greenrobot.eventbus.EventBus

@EFragment(resName = "fragment_match_lists")
open class MatchListsFragment : HiltMatchListsFragment(3, true) {
    private val titleResId = ViewIds.matchListsTitle
    private val emptyResId = ViewIds.matchListsEmpty

    // 1 when the chat tab is not shown, 0 otherwise
    private val layoutMode = if (!AppGlobals.getDatabase().getConfig().isChatEnabled()) 1 else 0

    @FragmentArg
    @JvmField
    var matchListType: MatchListTab? = null

    private lateinit var bannerHelper: BannerManager
    private lateinit var binding: FragmentMatchListsBinding

    /**
     * Feeds layoutMode to the parent, so the value is fixed when the fragment is constructed and
     * does not follow later config changes.
     */
    override val tabMode: Int? get() = layoutMode

    override val viewPagerResId: Int get() = titleResId

    override val tabLayoutResId: Int get() = emptyResId

    override fun getToolbarTitleResId(): Int = StringIds.matchListsTitle

    /**
     * listOfNotNull drops the chat entry when chat is disabled, so positions shift: with chat,
     * CONNECTED is at index 3, and without it, it is at index 2.
     */
    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> {
        return listOfNotNull(
            pageManager.matchItemsListPageItemBuilder.withMatchConnectionType(MatchRestClient.ItemListType.RELEVANT).withHighlighted(true).withTitleRes(StringIds.matchRelevant),
            pageManager.matchItemsListPageItemBuilder.withMatchConnectionType(MatchRestClient.ItemListType.REQUESTED).withTitleRes(StringIds.matchRequested),
            if (AppGlobals.getDatabase().getConfig().isChatEnabled()) {
                pageManager.conversationListPageItemBuilder.setParentFragmentTag(tag)
                    .withTitleRes(StringIds.chat)
            } else {
                null
            },
            pageManager.matchItemsListPageItemBuilder.withMatchConnectionType(MatchRestClient.ItemListType.CONNECTED).withTitleRes(StringIds.matchConnected)
        )
    }

    /**
     * With no matchListType argument the first page (RELEVANT) opens, and a type with no matching
     * page also resolves to 0.
     */
    override val currentPosition: Int
        get() = when (matchListType) {
            null -> 0
            else -> findPositionOf(matchListType!!)
        }

    /**
     * Non-chat tabs are matched by the connection type of each MatchListItemBuilder. Entries that
     * are not such builders map to null and never match, because toConnectionType is non-null for
     * every tab except CHAT, which returns early. A missing page yields -1, which is clamped to 0.
     */
    private fun findPositionOf(connectionType: MatchListTab): Int {
        if (connectionType == MatchListTab.CHAT) {
            return pageItems.indexOfFirst { it is ConversationListFragmentBuilder }.let { if (it >= 0) it else 0 }
        }

        return pageItems.map { it as? MatchListItemBuilder }.indexOfFirst {
            it?.getMatchConnectionType() == toConnectionType(connectionType)
        }.let { if (it >= 0) it else 0 }
    }

    /**
     * CHAT has no list type, and findPositionOf handles it separately before this is called.
     */
    private fun toConnectionType(tabState: MatchListTab): MatchRestClient.ItemListType? {
        return when (tabState) {
            MatchListTab.RELEVANT -> MatchRestClient.ItemListType.RELEVANT
            MatchListTab.REQUESTED -> MatchRestClient.ItemListType.REQUESTED
            MatchListTab.CHAT -> null
            MatchListTab.CONNECTED -> MatchRestClient.ItemListType.CONNECTED
        }
    }

    private fun toListType(connectionType: MatchRestClient.ItemListType): MatchListTab {
        return when (connectionType) {
            MatchRestClient.ItemListType.RELEVANT -> MatchListTab.RELEVANT
            MatchRestClient.ItemListType.REQUESTED -> MatchListTab.REQUESTED
            MatchRestClient.ItemListType.CONNECTED -> MatchListTab.CONNECTED
        }
    }

    /**
     * Because findPositionOf falls back to 0, a type with no page resolves to the first page. The
     * safe cast then returns null only if that page is not a MatchItemsListPageItem.
     */
    fun findHeader(connectionType: MatchRestClient.ItemListType): MatchItemsListPageItem? {
        return getOrCreatePageItem(findPositionOf(toListType(connectionType))) as? MatchItemsListPageItem
    }

    /**
     * The export menu is inflated only when match export is enabled in config, so the share item
     * cannot be selected otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (AppGlobals.getDatabase().getConfig().isMatchExportEnabled()) {
            inflater.inflate(
                MenuIds.matchLists,
                menu
            )
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true at once, while the export runs asynchronously in the launched coroutine.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == ViewIds.shareMatches) {
            binding.progressBar.progressOverlay.show()
            launch {
                val csvFile = BackendHelper.getContactsCsv()
                if (csvFile != null) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    val context = AppGlobals.context
                    // FileProvider.getUriForFile throws IllegalArgumentException if this
                    // authority, which is the package name twice followed by ".provider", does not
                    // match a declared provider that covers csvFile.
                    val contentUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + "." + context.packageName + ".provider",
                        csvFile
                    )

                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                    shareIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        AppUtils.getString(StringIds.shareSubject)
                    )
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    val chooserIntent = Intent.createChooser(
                        shareIntent,
                        AppUtils.getString(StringIds.shareVia)
                    )
                    // API 33 and later use the ResolveInfoFlags overload, and older releases use
                    // the int-flag overload.
                    val resInfoList = activity.packageManager.let {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.queryIntentActivities(
                                shareIntent,
                                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                            )
                        } else {
                            it.queryIntentActivities(
                                shareIntent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                        }
                    }
                    // Grants read access on the content URI to every package that can handle the
                    // share intent, so whichever target is picked in the chooser can open the
                    // file.
                    for (resolveInfo in resInfoList) {
                        context.grantUriPermission(
                            resolveInfo.activityInfo.packageName,
                            contentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    activity?.startActivity(chooserIntent)
                }
                // Hidden whether or not a CSV file was found, so a null file never leaves the
                // overlay stuck.
                binding.progressBar.progressOverlay.hide()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Posts one ListDataChangedEvent per page tag and one for this fragment's tag, so every
     * subscribed list reloads each time the screen is resumed.
     */
    override fun onResume() {
        super.onResume()

        getPageTags().forEach {
            EventBus.getDefault().post(ListDataChangedEvent(it))
        }
        EventBus.getDefault().post(ListDataChangedEvent(tag))
    }

    override fun onStart() {
        super.onStart()
        bannerHelper.refresh()
    }

    /**
     * Stops the banner timer and drops its views while the fragment is not visible, and onStart
     * refreshes them again.
     */
    override fun onStop() {
        super.onStop()
        bannerHelper.cancelTimer()
        bannerHelper.clearViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerHelper.destroy()
    }

    /**
     * The lateinit bannerHelper and binding are first set here, so the lifecycle callbacks and the
     * share action depend on this running first. Reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun afterViews() {
        super.afterViews()

        val appDb = AppGlobals.getDatabase()
        val bannerProvider = appDb.getSponsorBannerProvider()

        val splashPlace = bannerProvider.createSplashBannerPlace("matchmaking_SponsorSplashscreen")
        val bannerPlace = bannerProvider.createBannerPlace(
            "matchmaking_SponsorTabBar", "SponsorTabBar"
        )
        bannerHelper = BannerManager.emptyBuilder().setActivity(activity).setBannerHandler(bannerProvider).build()
        bannerHelper.requestSplash(splashPlace)
        // binding must be assigned before bindView can receive binding.imageView.
        binding = FragmentMatchListsBinding.bind(requireView())
        bannerHelper.bindView(binding.imageView, bannerPlace)
    }
}
