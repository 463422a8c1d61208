/*
 * Hosts the conversation list view model and passes each completed state to one listener as a list
 * plus a more-pages flag. Callers register with setConversationListener and drive loading with
 * sendEvent, and every resume sends a refresh. Observation is attached at most once per view and
 * re-attached in onViewCreated when a listener already exists.
 */
package app.conversation

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import de.elmenex.messeapp.core.presentation.chat.conversationlist.ConversationListViewModel
import org.androidannotations.annotations.EFragment

@EFragment(resName = "fragment_recyclerview")
open class ConversationListFragment : HiltBaseFragment<Conversation>() {
    companion object {}

    private val viewModel by viewModels<ConversationListViewModel>()

    private var listener: ((List<Conversation>, Boolean) -> Unit)? = null

    private var hadSetUpWithViewModel = false
    /**
     * Returns early when already observing, so repeated registrations add no second observer; the
     * callback reads the listener field, so a later registration still replaces the target.
     */
    private fun observeConversations(listener: (List<Conversation>, Boolean) -> Unit) {
        if (hadSetUpWithViewModel) {
            return
        }
        hadSetUpWithViewModel = true
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            if (state.isLoading) {
                Log.i("ConversationList", "loading conversations ...")
            }
            state.flush(requireContext())
            val conversations = state.conversations.toList()
            val hasMore = state.nextToken != null

            // Loading states reach no listener, so callers only see finished lists.
            if (!state.isLoading) {
                this@ConversationListFragment.listener?.invoke(conversations, hasMore)
            }
        }
    }

    fun sendEvent(event: ConversationListEvent) {
        viewModel.onEvent(event)
    }

    fun setConversationListener(listener: (List<Conversation>, Boolean) -> Unit) {
        this.listener = listener
        observeConversations(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Reset so the next view's onViewCreated attaches a new observer bound to that view's
        // lifecycle owner.
        hadSetUpWithViewModel = false
    }

    override fun onResume() {
        super.onResume()

        viewModel.onEvent(ConversationListEvent.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-attaches a listener that was registered during an earlier view.
        listener?.let {
            observeConversations(it)
        }
    }
}
