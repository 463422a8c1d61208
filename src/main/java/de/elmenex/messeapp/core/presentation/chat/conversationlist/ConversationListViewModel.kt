/*
 * Keeps the conversation list screen's state in LiveData and fills it page by page from
 * LoadConversationsInteractor. Creating the view model starts a load with no token. Refresh and
 * Load events start further loads, and each one is collected in viewModelScope. Every emission
 * sets the loading flag and the next token. It also merges the page's conversations, minus any
 * whose only members are the current user, into a sorted set of unique conversations.
 */
package de.elmenex.messeapp.core.presentation.chat.conversationlist


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.UniqueSortedSet
import app.conversations.LoadConversationsInteractor
import app.conversation.ConversationListEvent
import app.conversation.ConversationListState
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.match.UserProfileStore

class ConversationListViewModel @Inject constructor(
    private val loadConversationsInteractor: LoadConversationsInteractor,
    private val userProfileHelper: UserProfileStore
) : ViewModel() {
    /**
     * Starts from a default ConversationListState, so state.value is non-null for the run blocks
     * below and for loadNextPage.
     */
    private val state = MutableLiveData(ConversationListState())

    init {
        // Loads the first page as soon as the view model is created, before any observer attaches.
        refresh()
    }

    /**
     * A null nextToken asks for the first page. Each call launches its own collection, which is
     * cancelled when the view model is cleared.
     */
    private fun executeLoading(nextToken: String?) {
        loadConversationsInteractor.execute(getUserId(), nextToken)
            .onEach { loadingResult ->
                state.value?.run {
                    handleDataStateDialog(loadingResult.message)
                    // When an emission carries no data, nextToken becomes null and the
                    // conversations stay as they were, since merge ignores a null list.
                    val page = loadingResult.data
                    // keep only conversations that have a member other than the current user
                    val conversations = page?.items?.filter { conversation ->
                        conversation.members.any { member -> member.id != getUserId() }
                    }
                    // The copy starts from the state read at emission time, so each emission
                    // builds on the conversations already held.
                    this@ConversationListViewModel.state.value = copy(
                        isLoading = loadingResult.isLoading,
                        nextToken = page?.nextToken,
                        conversations = merge(this.conversations, conversations)
                    )
                }
            }
            .catch {
                state.value?.run {
                    // An error ends the flow. The message is cleared and loading stops.
                    stateMessageQueue.clear()
                    this@ConversationListViewModel.state.value = copy(isLoading = false)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Builds a new set in Conversation's natural order from the current conversations, then
     * applies the new page with replaceAll, so the previous state's set is not changed. For
     * example, with 3 conversations held and append null, the result holds those same 3.
     */
    private fun merge(list: UniqueSortedSet<Conversation>, append: List<Conversation>?): UniqueSortedSet<Conversation> {
        val result = UniqueSortedSet<Conversation>(naturalOrder())
        result.addAll(list)
        if (append != null) {
            result.replaceAll(append)
        }
        return result
    }

    private fun loadNextPage() {
        // Reuses the token stored by the last emission. If that was null, this loads the first
        // page again.
        val currentState = state.value ?: return
        executeLoading(currentState.nextToken)
    }

    fun onEvent(event: ConversationListEvent) {
        when (event) {
            ConversationListEvent.Refresh -> refresh()
            ConversationListEvent.Load -> loadNextPage()
            else -> {}
        }
    }

    private fun getUserId(): String {
        return userProfileHelper.requireUserProfile().requireId
    }

    private fun refresh() {
        // Passes no token but keeps the conversations already in state, because merge starts from
        // them.
        executeLoading(null)
    }

    fun getState(): LiveData<ConversationListState> {
        return state
    }

    companion object
}
