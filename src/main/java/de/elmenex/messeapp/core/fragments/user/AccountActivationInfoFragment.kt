/*
 * Shows an account activation info screen with register, ticket, voucher and close buttons. The
 * ticket and voucher buttons open URLs read from string resources, and each is set to GONE when
 * its URL resource is empty. The view binding lives only between onCreateView and onDestroyView.
 * The navigation argument hideRegisterButton is checked on each resume. The click handlers are
 * open, so subclasses can change where each button leads.
 */
package de.elmenex.messeapp.core.fragments.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import databinding.AccountActivationInfoBinding
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import app.extensions.hide
import app.text.StringUtils
open class AccountActivationInfoFragment : BaseAccountActivationInfoFragment() {
    /**
     * Holds the binding only while the view exists: it is assigned in onCreateView and reset to
     * null in onDestroyView.
     */
    private var _binding: AccountActivationInfoBinding? = null

    /**
     * Non-null accessor that throws NullPointerException if used before onCreateView or after
     * onDestroyView, so only use it from view-lifecycle callbacks.
     */
    private val binding: AccountActivationInfoBinding
        get() = _binding!!

    /**
     * Builds the typed navigation arguments from the fragment's Bundle on first access and throws
     * IllegalStateException if the fragment was created without arguments.
     */
    private val argsLazy = NavArgsLazy(AccountActivationInfoFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    val args: AccountActivationInfoFragmentArgs by argsLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = AccountActivationInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding so the destroyed view hierarchy is not kept alive until the fragment
        // itself goes away.
        _binding = null
    }

    override fun getToolbarTitleResId(): Int {
        return StringIds.account_activation_info_title
    }

    override fun onResume() {
        super.onResume()

        // Nothing here shows the button again, so once it is hidden it stays hidden for the rest
        // of this view's life.
        if (args.hideRegisterButton) {
            binding.btnRegister.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hide ticket button if no ticket shop url is configured
        binding.btnTicket.visibility =
            if (StringUtils.isEmpty(AppUtils.resString2(StringIds.ticketshop_url))) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // hide voucher button if no voucher url is configured
        binding.btnVoucher.visibility =
            if (StringUtils.isEmpty(AppUtils.resString2(StringIds.voucher_url))) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.btnRegister.setOnClickListener {
            onRegisterButtonClicked()
        }

        binding.btnTicket.setOnClickListener {
            onTicketButtonClicked()
        }

        binding.btnVoucher.setOnClickListener {
            onVoucherButtonClicked()
        }

        binding.btnClose.setOnClickListener {
            commitSuicide()
        }
    }

    open fun onRegisterButtonClicked() {
        findNavController().navigate(ViewIds.action_register)
    }

    open fun onTicketButtonClicked() {
        AppUtils.openUrl(AppUtils.resString2(StringIds.ticketshop_url))
    }

    open fun onVoucherButtonClicked() {
        AppUtils.openUrl(AppUtils.resString2(StringIds.voucher_url))
    }
}
