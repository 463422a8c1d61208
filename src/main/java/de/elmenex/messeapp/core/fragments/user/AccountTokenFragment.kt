/*
 * Lets the user log in with a token typed into emailInput. A text watcher enables the submit view,
 * which calls BackendHelper.loginWithToken. On success the hosting activity finishes with
 * RESULT_OK; otherwise the button and progress bar are reset and a status message is shown. Other
 * views either go back to email activation or request a new token for the email taken from the
 * navigation arguments.
 */
package de.elmenex.messeapp.core.fragments.user

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.match.BackendHelper
import app.match.LoginStatus
import app.binding.FormScreenBinding
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils

open class AccountTokenFragment: BaseAccountTokenFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws.
     */
    lateinit var binding: FormScreenBinding

    val args: AccountTokenFragmentArgs by navArgs()

    /**
     * Enables the view only when AppUtils.isEmpty says the text is not empty, and dims it
     * otherwise; for example, empty input gives disabled with alpha 0.4.
     */
    private fun updateSubmitButton(token: String?) {
        binding.nameView.apply {
            isEnabled = !AppUtils.isEmpty(token)
            alpha = if(isEnabled) 1.0f else 0.4f
        }
    }

    /**
     * The request is started before the view is disabled and the spinner shown. The callback
     * restores the button from the current text only when login fails.
     */
    protected fun submitToken() {
        BackendHelper.loginWithToken(binding.emailInput.text.toString()) {
            if(it == LoginStatus.OK) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else {
                updateSubmitButton(binding.emailInput.text.toString())
                binding.progressBar.visibility = View.GONE
                BackendHelper.showStatusMessage(it)
            }
        }
        binding.nameView.isEnabled = false
        binding.nameView.alpha = 0.4f
        binding.progressBar.visibility = View.VISIBLE
    }

    protected fun openEmailActivation() {
        // Clears the stored match profile, then opens email activation without passing an email.
        AppGlobals.database.getUserProfileStore().resetMatchProfile()
        findNavController().navigate(AccountTokenDirections.actionToAccountEmailActivation())
    }

    protected fun resendToken() {
        // On DATA_PRIVACY_DOCS_OUTDATED the user returns to email activation with the same email.
        // Only OK gets a toast; other statuses show nothing here.
        BackendHelper.requestAccountToken(args.accountEmail) {
            BackendHelper.setMatchState(it) {
                if(it == LoginStatus.DATA_PRIVACY_DOCS_OUTDATED) {
                    findNavController().navigate(AccountTokenDirections.actionToAccountEmailActivation(args.accountEmail))
                }
                else if(it == LoginStatus.OK) {
                    Toast.makeText(activity, StringIds.tokenSentMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FormScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Syncs the button with the current text when the screen resumes, because the watcher only
        // reacts to edits.
        updateSubmitButton(binding.emailInput.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messageView.text = args.accountEmail
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if(actionId== EditorInfo.IME_ACTION_DONE && binding.nameView.isEnabled) {
                binding.nameView.performClick()
                true
            }
            else false
        }
        binding.nameView.setOnClickListener {
            submitToken()
        }
        binding.actionView.setOnClickListener {
            openEmailActivation()
        }
        binding.footerView.setOnClickListener {
            resendToken()
        }
    }

    override fun getToolbarTitleResId(): Int {
        return StringIds.accountTokenTitle
    }
}
