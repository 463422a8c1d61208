/*
 * Shows chat messages in a reverse-ordered list page. The items do not come from a query service
 * but from a MessageListFragment found under a parent fragment. Each delivery to that fragment's
 * listener stores the list size and ended flag, which updateCount later copies into the section
 * counter, and forwards the items to the adapter. getLayoutResource and bindItem must agree on the
 * supported item types.
 */
package chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatAction
import app.data.ArticleStore
import app.search.BaseQuery
import io.realm.RealmObject
import app.list.ListPageFragment
import app.list.scroll.OptionPair
import app.list.scroll.ViewportHolder
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.pages.AppComponent
import app.extensions.hide
import app.extensions.invisible
import app.extensions.show
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListFragment
import de.elmenex.messeapp.core.tools.DateStyle
import de.elmenex.messeapp.core.tools.DateUtils
import javax.inject.Inject
import sponsor.SponsorBannerProvider

class ChatListFragment @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider
) : ListPageFragment<ChatListItem>(pageManager, bannerHandler), RecyclerListFragment.LayoutManagerProvider {

    private val chatListKey = AnalyticsTracker.PageRoute.CHAT_MESSAGE_LIST.toString()
    /**
     * Size of the last list delivered by the message fragment's listener; 0 until the first
     * delivery.
     */
    private var itemCount: Int = 0
    /**
     * Holds the listener's ended flag as delivered; updateCount copies it into the counter's
     * enabled field.
     */
    private var hasMore: Boolean = false

    /**
     * The activity's manager finds the parent by parentChatFragmentTag, then the parent's child
     * manager finds the fragment with this fragment's own tag. Any missing step, or a fragment of
     * another type, yields null, and the load methods then do nothing.
     */
    private fun findListFragment(): MessageListFragment? = currentActivity
        ?.supportFragmentManager
        ?.findFragmentByTag(parentChatFragmentTag)
        ?.childFragmentManager
        ?.findFragmentByTag(tag) as? MessageListFragment

    /**
     * These are subtype checks, so subclasses map too. Any other class throws, and a null
     * itemClass makes Class.isAssignableFrom throw NullPointerException.
     */
    override fun getLayoutResource(itemClass: Class<out ChatListItem>?): Int = when {
        StatusChatItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.statusMessageItem
        TextChatItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.textMessageItem
        DateSeparatorItem::class.java.isAssignableFrom(itemClass) -> LayoutIds.separatorItem
        else -> throw IllegalArgumentException("unsupported item class: $itemClass")
    }

    /**
     * Must be set before either load method runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentChatFragmentTag: String

    override fun getIdResources() = setOf(ViewIds.pageAction)

    /**
     * Other ChatListItem subtypes fall through without touching the view.
     */
    override fun bindItem(view: View, data: ChatListItem) {
        when (data) {
            is TextChatItem -> {
                val textView = view.findViewById<TextView>(ViewIds.messageText)
                textView.setText(data.content)

                val dateView = view.findViewById<TextView>(ViewIds.timeText)
                dateView.setText(DateUtils.formatDateTime(data.createdAt, DateStyle.NONE, DateStyle.SHORT))
            }
            is StatusChatItem -> {
                val dateView = view.findViewById<TextView>(ViewIds.timeText)
                val statusView = view.findViewById<ImageView>(ViewIds.statusIcon)
                // True or false shows the matching icon in place of the time, and null shows the
                // time and hides the icon.
                when (data.status) {
                    true -> {
                        dateView.invisible()
                        statusView.show()
                        statusView.setImageResource(ResourceIdsMain.statusTrueIcon)
                    }
                    false -> {
                        dateView.invisible()
                        statusView.show()
                        statusView.setImageResource(ResourceIdsMain.statusFalseIcon)
                    }
                    else -> {
                        dateView.show()
                        statusView.hide()
                    }
                }

                val textView = view.findViewById<TextView>(ViewIds.messageText)
                textView.setText(data.content)

                // The time is set in every status case, even when its view was hidden above.
                dateView.setText(DateUtils.formatDateTime(data.createdAt, DateStyle.NONE, DateStyle.SHORT))
            }

            is DateSeparatorItem -> {
                val textView = view.findViewById<TextView>(ViewIds.messageText)
                textView.setText(data.title)
            }
        }
    }

    /**
     * Before any delivery this sets enabled to false and the count to 0.
     */
    override fun updateCount(listInfo: SectionCounter) {
        listInfo.enabled = hasMore
        listInfo.fixedCount = itemCount
    }

    override fun getItemService(): BaseQuery<*, *>? = null

    override fun createFragment(): Fragment {
        val args = buildFragmentArgs()
        return MessageListFragment_.builder().arg(args).build().also { listFragment = it }
    }

    override fun getPageKey(): String = chatListKey

    /**
     * For example, a delivery of 12 items with ended true sets itemCount to 12 and hasMore to
     * true, then passes the 12 items on.
     */
    override fun loadItems(listener: ListAdapter2.DataCallback<ChatListItem>, query: String?) {
        findListFragment()?.let {
            it.setListener { chatItems: List<ChatListItem>, ended: Boolean ->
                hasMore = ended
                itemCount = chatItems.size
                listener.onItemsLoaded(chatItems)
            }
            // Sent after setListener, so items produced in response already reach this listener.
            it.dispatchEvent(ChatAction.Idle)
        }
    }

    /**
     * Uses the same listener as loadItems but dispatches nothing, so items arrive only when the
     * message fragment delivers on its own.
     */
    override fun loadItemsAsync(listener: ListAdapter2.DataCallback<ChatListItem>, query: String?) {
        findListFragment()?.let {
            it.setListener { chatItems: List<ChatListItem>, ended: Boolean ->
                hasMore = ended
                itemCount = chatItems.size
                listener.onItemsLoaded(chatItems)
            }
        }
    }

    /**
     * All view filling happens in bindItem.
     */
    override fun onItemViewCreated(view: View, chatMessageItem: ChatListItem) = Unit

    override fun getDrawableResource(itemClass: Class<out ChatListItem>?): Int = 0

    override fun getPlaceholder(itemClass: Class<out ChatListItem>): ViewportHolder? = null

    override fun close() = Unit

    override fun getHeaderConfig(): OptionPair = OptionPair(null, null)

    // reverse layout: the first item is drawn at the bottom
    override fun createLayoutManager(context: Context?) = LinearLayoutManager(currentActivity, RecyclerView.VERTICAL, true)

    override fun init() = Unit
}
