/*
 * Runs a chat screen with an embedded message list, a text input, a send button and a character
 * counter. The arguments supply a conversation id, an opponent id or both, and onCreate requires
 * at least one. Sending turns the typed text into a CreateMessage event for ChatViewModel. The
 * view model's ChatState, observed for the lifetime of the view, dims or enables the controls and
 * puts back the text after a failed send. While resumed, the conversation id is kept in
 * preferences under "activeConversationId".
 */
package app.chat

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.ChatBinding
import app.di4.CoroutineScopes
import app.extensions.TextChecks
import app.text.StringUtils
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.PageItemEmbedder
import de.elmenex.messeapp.core.presentation.chat.chatpage.ChatViewModel
import de.elmenex.messeapp.core.tools.AppUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ChatFragment : InjectableFragment(), CoroutineScope {
    /**
     * Both are read from the arguments in onCreate, and either may be null but not both; only
     * conversationId is written to preferences in onResume.
     */
    private var conversationId: String? = null
    private var opponentId: String? = null

    private lateinit var viewBinding: ChatBinding

    private val scope = CoroutineScopes.createScope("ChatFragment")
    /**
     * The fragment's CoroutineScope delegates to this named scope; cancel() in onDestroy ends it,
     * so coroutines launched here outlive the view and stop only with the fragment.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val viewModel: ChatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
        conversationId = arguments?.getString("conversationId")
        opponentId = arguments?.getString("opponentId")
        // At least one id is needed; with neither, the error is logged and commitSuicide is
        // called.
        if (conversationId == null && opponentId == null) {
            Log.e("ChatFragment", "either conversationId or opponentId must be set")
            commitSuicide()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = ChatBinding.inflate(inflater, container, false)
        viewBinding.sendButton.setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener
            val content = viewBinding.inputMessage.text.toString()
            // applyState can enable the button while the input is empty, so this check is what
            // keeps blank input from being sent. The field is cleared before the event goes out,
            // so after a failed send the text returns only through applyState's restore step.
            if (TextChecks.hasText(content)) {
                viewBinding.inputMessage.text.clear()
                viewModel.onEvent(
                    ChatAction.CreateMessage(content)
                )
            }
        }
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The chat menu item is consumed here with no further action; any other item goes to the
        // default handling.
        if (item.itemId == ViewIds.chatMenuAction) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the key exists only while this chat is resumed.
        AppUtils.getPreferences().edit().remove("activeConversationId").apply()
    }

    override fun onResume() {
        super.onResume()
        AppUtils.getPreferences().edit().putString("activeConversationId", conversationId).apply()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started after onCreateView has set viewBinding, because applyState writes to it.
        observeState()
        val pageItemEmbedder = PageItemEmbedder(
            activity,
            childFragmentManager
        )
        val page = pageManager.messageListPageItemBuilder.setParentFragmentTag(tag).build()

        pageItemEmbedder.embedPage(page, ViewIds.messageListContainer)

        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            // Fires on every edit, including setText in applyState, so the counter and button also
            // follow restored text.
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                updateCharacterCount()
                updateSendButtonState()
            }

            fun updateSendButtonState() {
                with(viewBinding.sendButton) {
                    // Empty input disables the button and sets its background alpha to 100 of 255,
                    // about 39 percent; any text restores 255.
                    if (StringUtils.isEmpty(viewBinding.inputMessage.text)) {
                        isEnabled = false
                        background.alpha = 100
                    } else {
                        isEnabled = true
                        background.alpha = 255
                    }
                }
            }

            fun updateCharacterCount() {
                // With the length filter the counter runs from "0 / 200" to "200 / 200"; a pasted
                // 250-character text is cut to 200 before it is counted.
                viewBinding.characterCount.text = String.format(
                    "%d / %d",
                    viewBinding.inputMessage.length(),
                    FOR_FRAGMENT_MESSAGE_MAX_LENGTH
                )
            }

        }
        // The watcher fires only on later changes, so both updates run once here to set the
        // initial counter and button state.
        textWatcher.run {
            updateCharacterCount()
            updateSendButtonState()
        }

        viewBinding.inputMessage.run {
            addTextChangedListener(textWatcher)
            filters = arrayOf(InputFilter.LengthFilter(FOR_FRAGMENT_MESSAGE_MAX_LENGTH))
            requestFocus()
        }
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view; null states are
        // skipped.
        viewModel.uiState.observe(viewLifecycleOwner) { it?.let(::applyState) }
    }

    private fun applyState(state: ChatState) {
        state.flush(requireContext())

        // During a send the input and counter are dimmed to 0.4 and the button is disabled.
        // Afterwards all are restored, which can override the empty-text state set by the watcher.
        if (state.isSendingMessage) {
            disableSendButton()
        } else {
            enableSendButton()
        }

        // restore the unsent text after a failed send
        state.isFailedSendingMessage?.consume { _, value ->
            if (value) viewBinding.inputMessage.setText(state.lastTriedMessageContent)
        }
    }

    private fun disableSendButton() {
        with(viewBinding) {
            characterCount.alpha = 0.4f
            inputMessage.alpha = 0.4f
            sendButton.isEnabled = false
            sendButton.background.alpha = 100
        }
    }

    private fun enableSendButton() {
        with(viewBinding) {
            inputMessage.alpha = 1.0f
            characterCount.alpha = 1.0f
            sendButton.isEnabled = true
            sendButton.background.alpha = 255
        }
    }

    companion object {
        /**
         * Used both as the input length filter and as the counter's maximum.
         */
        private const val FOR_FRAGMENT_MESSAGE_MAX_LENGTH = 200
    }

}
