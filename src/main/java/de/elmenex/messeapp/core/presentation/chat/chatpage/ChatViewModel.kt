/*
 * Runs the chat page: it finds a conversation from a saved conversation id, or looks one up for an
 * opponent id, then loads pages of messages and subscribes to new ones, merging both into one
 * sorted set in the exposed state. Each interactor returns a flow that is collected in
 * viewModelScope. Each emission replaces the current ChatState with a copy holding new loading
 * flags, a new page token or new messages. A thrown error ends in clearState. Sending before any
 * conversation exists first requests one with creation allowed, then repeats the send once an id
 * arrives.
 */
package de.elmenex.messeapp.core.presentation.chat.chatpage


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatAction
import app.chat.ChatState
import app.chat.interactor.CreateMessageInteractor
import app.chat.interactor.GetConversationInteractor
import app.chat.interactor.LoadMessagesInteractor
import app.chat.interactor.SubscribeInteractor
import app.dialog.ConsumableValue
import app.match.UserProfileStore
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import java.util.SortedSet
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel for the chat page.
 */
class ChatViewModel @Inject constructor(
    private val loadMessagesInteractor: LoadMessagesInteractor,
    private val subscribeInteractor: SubscribeInteractor,
    private val createMessageInteractor: CreateMessageInteractor,
    private val getConversationInteractor: GetConversationInteractor,
    private val savedStateHandle: SavedStateHandle,
    private val userProfileHelper: UserProfileStore
) : ViewModel() {

    /**
     * Starts with a default ChatState rather than null, because every update below reads the
     * current value and assigns a copy of it; while the value is null, those updates do nothing.
     */
    private val _uiState: MutableLiveData<ChatState?> = MutableLiveData(ChatState())
    val uiState: LiveData<ChatState?>
        get() = _uiState

    private var conversationId: String? = null
    private var opponentId: String? = null

    init {
        // The conversation id must be set first, because setOpponentId only looks up a
        // conversation while conversationId is still null.
        setConversationId(savedStateHandle["conversationId"])
        setOpponentId(savedStateHandle["opponentId"])
    }

    private fun getCurrentUserId() = userProfileHelper.requireUserProfile().requireId

    /**
     * Storing the id in savedStateHandle lets it be read again in init after recreation; a null id
     * is kept but starts no loading or subscription.
     */
    private fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
        conversationId?.let {
            savedStateHandle["conversationId"] = it
            subscribeToConversation(it)
            loadFirstPage(it)
        }
    }

    private fun setOpponentId(opponentId: String?) {
        this.opponentId = opponentId
        opponentId?.let {
            // Looks up without creating, so no conversation is made until the user sends a
            // message.
            if (conversationId == null) {
                getConversation(it, createIfNotExists = false, pendingContent = null)
            }
        }
    }

    private fun loadFirstPage(conversationId: String) {
        executeLoading(conversationId, null)
    }

    /**
     * Uses the token from the last loaded page; when that token is null, this call is the same as
     * loadFirstPage.
     */
    private fun loadNextPage(conversationId: String) {
        _uiState.value?.let {
            executeLoading(conversationId, it.nextToken)
        }
    }

    private fun executeLoading(conversationId: String, nextToken: String?) {
        loadMessagesInteractor.execute(conversationId, nextToken).onEach {
            _uiState.value?.apply {
                handleDataStateDialog(it.message)

                // Each emission replaces nextToken, so an emission without data sets it back to
                // null.
                _uiState.value = copy(
                    isLoading = it.isLoading,
                    nextToken = it.data?.nextToken,
                    messages = addMessages(messages, it.data?.items)
                )
            }
        }.catch {
            _uiState.value?.apply { clearState() }
        }.launchIn(viewModelScope)
    }

    private fun subscribeToConversation(conversationId: String) {
        subscribeInteractor.execute(conversationId).onEach {
            _uiState.value?.apply {
                handleDataStateDialog(it.message)

                _uiState.value = copy(messages = addMessage(messages, it.data))
            }
        }.catch {
            clearState()
        }.launchIn(viewModelScope)
    }

    private fun createMessage(userId: String, conversationId: String, content: String) {
        createMessageInteractor.execute(
            authorId = userId,
            conversationId = conversationId,
            content = content
        ).onEach {
            _uiState.value?.apply {
                handleDataStateDialog(it.message)
                // finished without a created message: flag the error and hand the content back
                val sendFailed = !it.isLoading && it.data == null
                // A loading emission gives sendFailed false; a final emission with null data gives
                // true and keeps the content in lastTriedMessageContent for another try.
                _uiState.value = copy(
                    isSendingMessage = it.isLoading,
                    isFailedSendingMessage = ConsumableValue(sendFailed),
                    lastTriedMessageContent = if (sendFailed) content else null
                )
            }
        }.catch {
            _uiState.value?.apply { clearState() }
        }.launchIn(viewModelScope)
    }

    private fun getConversation(opponentId: String, createIfNotExists: Boolean, pendingContent: String?) {
        getConversationInteractor
            .execute(getCurrentUserId(), opponentId, createIfNotExists).onEach {
                _uiState.value?.apply {
                    handleDataStateDialog(it.message)

                    // Every emission passes its id on, so a non-null id starts the subscription
                    // and first page load, while a null id sets conversationId back to null.
                    setConversationId(it.data?.id)
                    // Qualified to read the view model's field as just updated by
                    // setConversationId. For example, with pendingContent "hi" and id "c1", this
                    // calls onEvent, which now reaches createMessage.
                    if (this@ChatViewModel.conversationId == null) {
                        _uiState.value = copy(isLoading = it.isLoading)
                    } else {
                        pendingContent?.let { content ->
                            onEvent(ChatAction.CreateMessage(content))
                        }
                    }
                }
            }
            .catch {
                _uiState.value?.apply { clearState() }
            }
            .launchIn(viewModelScope)
    }

    private fun clearState() {
        _uiState.value?.apply {
            stateMessageQueue.clear()
            // Assigning a copy pushes the cleared state to observers; loading stops.
            _uiState.value = copy(isLoading = false)
        }
    }

    /**
     * Idle loads the next page of an open conversation; CreateMessage sends, or first gets a
     * conversation.
     */
    fun onEvent(event: ChatAction) {
        when (event) {
            ChatAction.Idle -> {
                conversationId?.let {
                    loadNextPage(it)
                }
            }
            is ChatAction.CreateMessage -> {
                // Copied into a local value so the mutable field can be smart-cast to non-null.
                val currentConversationId = conversationId
                if (currentConversationId != null) {
                    createMessage(getCurrentUserId(), currentConversationId, event.content)
                } else {
                    opponentId?.let {
                        getConversation(it, true, event.content)
                    }
                }
            }
        }
    }

    private fun addMessage(messages: SortedSet<Message>, message: Message?): SortedSet<Message> {
        // Builds a new set ordered by Message's compareTo. A message that compares equal to one
        // already present is not added again, and the new instance makes the copied state hold a
        // different set.
        return messages.toSortedSet(naturalOrder()).apply {
            message?.let {
                this.add(it)
            }
        }
    }

    private fun addMessages(
        messages: SortedSet<Message>,
        items: List<Message>?
    ): SortedSet<Message> {
        // Works like addMessage for a whole page; null items give an unchanged copy.
        return messages.toSortedSet(naturalOrder()).apply {
            items?.let {
                this.addAll(it)
            }
        }
    }
}
