/*
 * Turns the parent fragment's chat state into a flat list of message and date-separator items and
 * hands it to a registered listener. setListener stores the callback and starts observing the
 * shared ChatViewModel's uiState on the view lifecycle. onViewCreated registers again after the
 * view is rebuilt, and onDestroyView clears the guard that blocks double registration. Each
 * non-loading state is mapped to own or other message items, separators are inserted, and the
 * listener receives the list plus whether more pages exist.
 */
package chat

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.FragmentListBinding
import app.chat.ChatAction
import app.chat.ChatState
import app.extensions.isSameDay
import app.extensions.isToday
import app.match.UserProfileStore
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import de.elmenex.messeapp.core.presentation.chat.chatpage.ChatViewModel
import de.elmenex.messeapp.core.tools.DateUtils
import java.util.Date
import java.util.SortedSet
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

@EFragment(resName = "fragment_recyclerview")
open class MessageListFragment : HiltBaseFragment<ChatListItem>() {
    @Inject lateinit var userProfileHelper: UserProfileStore
    private var observing = false
    /**
     * Scoped to the parent fragment, so this list shares its state and events with the parent.
     */
    private val viewModel: ChatViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private var listener: ((List<ChatListItem>, Boolean) -> Unit)? = null

    /**
     * A separator carries the date of the message before a day change and is placed after that
     * day's messages. Example with nextToken null: A(Mon), B(Mon), C(Tue) becomes A, B, separator
     * Mon, C, separator Tue.
     */
    private fun addSeparators(list: List<MessageItem>): List<ChatListItem> {
        var resultList = mutableListOf<ChatListItem>()
        var lastMessage: MessageItem? = null
        list.forEachIndexed { index, message ->
            lastMessage?.let {
                if (!message.createdAt.isSameDay(it.createdAt)) {
                    resultList.add(DateSeparatorItem(formatDate(it.createdAt)))
                }
            }
            lastMessage = message
            resultList.add(message)
        }
        // page fully loaded?
        val state = viewModel.uiState.value as? ChatState
        // If the state is not a ChatState, the safe cast yields null and the list counts as fully
        // loaded.
        if (state?.nextToken == null && lastMessage != null) {
            resultList.add(DateSeparatorItem(formatDate(lastMessage!!.createdAt)))
        }
        return resultList
    }

    private fun observeMessages(listener: (List<ChatListItem>, Boolean) -> Unit) {
        // The guard blocks a second observer on the same view lifecycle; the callback reads the
        // listener field, so a later setListener still takes effect.
        if (observing) {
            return
        }
        observing = true
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            (state as ChatState).run {
                if (isLoading) { Log.i("MessageList", "loading messages ...") }
                var list = toChatItems(messages)
                if (!isLoading) {
                    this@MessageListFragment.listener?.invoke(addSeparators(list), state.nextToken != null)
                }
            }
        }
    }

    private fun toChatItems(messages: SortedSet<Message>): List<MessageItem> {
        var list = mutableListOf<MessageItem>()
        // With no stored profile the id is -1, and every message whose authorId is not -1 becomes
        // a TextChatItem.
        val userId = userProfileHelper.getStoredProfile()?.id ?: -1
        messages.forEach {
            var item: MessageItem
            if (it.authorId == userId) {
                item = StatusChatItem(it.id, it.content, it.createdAt)
            } else {
                item = TextChatItem(it.id, it.content, it.createdAt)
            }
            list.add(item)
        }
        return list
    }

    private fun formatDate(date: Date): String {
        if (date.isToday()) {
            return AppUtils.resString2(StringIds.today)
        } else {
            return DateUtils.longDateFormat().format(date)
        }
    }

    fun dispatchEvent(action: ChatAction) {
        viewModel.onEvent(action)
    }

    fun setListener(listener: (List<ChatListItem>, Boolean) -> Unit) {
        this.listener = listener
        observeMessages(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view-lifecycle observer goes away with the view, so the guard is cleared to let
        // onViewCreated observe again.
        observing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.let {
            observeMessages(it)
        }
        // Apply the background color to the container of the recycler view
        val binding = FragmentListBinding.bind(view)
        val wrapper = binding.recyclerView.parent as? ViewGroup
        wrapper?.let {
            it.setBackgroundResource(ColorIds.chat_background)
        }
    }

    companion object
}
