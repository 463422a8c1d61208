/*
 * Supplies a list page of conversations. It builds a ConversationListFragment as its list
 * fragment, finds that fragment again by tag when loading, and hands the fragment's results to the
 * list adapter callback. Each row shows the member other than the signed-in user, with name, last
 * message and an avatar image or initials. The count and more-pages flag from the latest result
 * feed updateCount, and tapping a row opens a chat page for that conversation.
 */
package app.conversation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.list.ListPageFragment
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.match.UserProfileStore
import app.pages.AppComponent
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.IconView
import sponsor.SponsorBannerProvider
import javax.inject.Inject

class ConversationPage @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider,
    private val userProfileHelper: UserProfileStore,
) :
    ListPageFragment<Conversation>(pageManager, bannerHandler) {

    companion object {}

    /**
     * Tag of the parent fragment whose child manager holds the list fragment; it must be set
     * before loadItems or loadItemsAsync, since reading an unset lateinit throws.
     */
    lateinit var parentFragmentTag: String

    /**
     * Finds the parent fragment by parentFragmentTag, then looks in its child manager by
     * tag. It returns null if either lookup fails or the type differs, and loading then
     * does nothing.
     */
    private fun findConversationFragment(): ConversationListFragment? =
            currentActivity?.supportFragmentManager?.findFragmentByTag(this.parentFragmentTag)
                    ?.childFragmentManager?.findFragmentByTag(this.tag)
            as? ConversationListFragment

    /**
     * Size and more-pages flag of the latest result, written by the registered listener and read
     * in updateCount.
     */
    private var conversationCount = 0
    private var hasMore = false
    /**
     * Set in each bindItem; findOtherMember throws if it runs before any bindItem has set this.
     */
    private lateinit var userProfileId: String

    // Initial letters of the first and the last word of the user's name
    private fun avatarInitials(user: User): String {
        // An empty or blank name returns no initials, so first() is never called on an empty string.
        if (user.name.isBlank()) {
            return ""
        }
        // For "  anna maria lee", trimStart and split give [anna, maria, lee], so the result is
        // "AL"; "anna " splits into [anna, ""], whose blank last part leaves only "A".
        val name = user.name.trimStart().split(" ")

        val firstNameInitial = name[0].first().uppercase()

        if (name.size == 1) {
            return firstNameInitial
        }

        val lastNameInitial = name.last().ifBlank { null }?.first()?.uppercase().orEmpty()

        return firstNameInitial + lastNameInitial
    }

    /**
     * Requires userProfileId, which is set in bindItem. first throws if every member has
     * that id.
     */
    private fun findOtherMember(conversation: Conversation) =
        conversation.members.first { it.id != userProfileId }

    override fun createFragment(): Fragment {
        val args = buildFragmentArgs()
        // Only the else branch exists, so this always builds the list fragment with the page's
        // arguments and keeps it in listFragment.
        return when(false) {
            else -> {
                listFragment = ConversationListFragment_.newBuilder().arg(args).build()
                listFragment
            }
        } as Fragment
    }

    override fun bindItem(view: View, data: Conversation) {
        val profile = userProfileHelper.requireUserProfile()
        // Without a profile id the row is left unbound.
        val profileId = profile.id ?: return

        // Stored before findOtherMember, which reads it.
        userProfileId = profileId

        val otherUser = findOtherMember(data)

        view.findViewById<TextView>(ViewIds.user_name)?.text = otherUser.name
        view.findViewById<TextView>(ViewIds.last_message)?.text = data.mostRecentMessage
        view.findViewById<IconView>(ViewIds.user_avatar)?.setImage(otherUser.pictureUrl, avatarInitials(otherUser))

        view.findViewById<ImageView>(ViewIds.item_image)
    }

    private val listTag = PageRoute.CONVERSATION_LIST.toString()
    override fun loadItems(listener: ListAdapter2.DataCallback<Conversation>, s: String?) {
        findConversationFragment()?.run {
            val dataCallback = listener
            // Replaces any earlier listener; each completed state updates the count and flag
            // before the list reaches the adapter.
            setConversationListener { conversations, hasMore ->
                this@ConversationPage.hasMore = hasMore
                conversationCount = conversations.size
                dataCallback.onItemsLoaded(conversations)
            }
            // Unlike loadItemsAsync, this path also asks the view model to load.
            sendEvent(ConversationListEvent.Load)
        }
    }

    override fun loadItemsAsync(listener: ListAdapter2.DataCallback<Conversation>, s: String?) {
        findConversationFragment()?.run {
            // Only registers the listener and sends no event, so results come from states the
            // fragment emits anyway, such as the refresh on every resume.
            setConversationListener { conversations, hasMore ->
                this@ConversationPage.hasMore = hasMore
                conversationCount = conversations.size
                listener.onItemsLoaded(conversations)
            }
        }
    }

    override fun onItemViewCreated(view: View, conversation: Conversation) {
        // Opens the chat for this conversation titled with the other member's name;
        // findOtherMember needs userProfileId from an earlier bindItem.
        host.chatPageItemBuilder
            .setConversationId(conversation.id)
            .withTitle(findOtherMember(conversation).name)
            .build()
            .let {
                it.displayPage()
            }
    }

    override fun updateCount(listInfo: SectionCounter) {
        // With 20 loaded conversations and a next token, enabled becomes true and fixedCount 20.
        listInfo.enabled = hasMore
        listInfo.fixedCount = conversationCount
    }

    override fun getEmptyTitle(): String {
        return AppUtils.resString2(StringIds.empty_list_conversations);
    }

    override fun init() {
        // noop
    }

    override fun close() {
        // noop
    }

    override fun getPageKey(): String {
        return this.listTag;
    }

    override fun getLayoutResource(c: Class<out Conversation>?): Int {
        // Every item class, null included, maps to the single conversation row layout.
        return when (c) {
            else -> LayoutIds.item_conversation
        }
    }

    override fun getItemService(): Nothing? {
        return null;
    }
}
