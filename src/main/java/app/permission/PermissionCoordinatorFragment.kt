package app.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.binding.PermissionCoordinatorBinding
import app.bluetooth.PermissionDetailFragment
import app.extensions.hide
import app.extensions.show
import app.extensions.showSnackbar
import app.match.BackendHelper
import app.pages.AppComponent
import app.permission3.PermissionCoordinatorEffect
import app.permission.contract.PermissionHandlingEvent
import app.permission.viewmodel.PermissionCoordinatorViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.StyleIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.fragments.permission.viewmodel.PermissionHandlingViewModel
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Bottom-sheet dialog that hosts the permission flow in a child container and reports accept,
 * decline and dismiss through the callback and fragment results.
 */
class PermissionCoordinatorFragment() : BasePermissionFragment() {

    enum class PermissionResultType {
        ACCEPT, DECLINE, DIALOG_DISMISS
    }

    interface ResultCallback {
        fun onResult(result: PermissionResultType, permissionCoordinatorItem: PermissionType)
    }

    private var _binding: PermissionCoordinatorBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the effects and item flows are shared with the child fragments
     * that emit into them.
     */
    private val coordinatorViewModel: PermissionCoordinatorViewModel by createViewModelLazy(
        PermissionCoordinatorViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )
    private var onDeclineAction: ((PermissionType) -> Unit)? = null
    private var onDismissAction: (() -> Unit)? = null

    private var loginPageRequested: Boolean? = null

    private var callback: ResultCallback? = null
    fun setCallback(callback: ResultCallback) {
        this.callback = callback
    }

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory
    private lateinit var permissionHelper: PermissionHelper

    private lateinit var pageManager: AppComponent
    private var privacyDoc: MatchDataPrivacyDoc? = null

    private var isFirstStart = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            StyleIds.permissionDialogTheme
        )

        childFragmentManager.setFragmentResultListener(
            PERMISSION_COORDINATOR_FRAGMENT_RESULT_REQUEST_KEY,
            this
        ) { _, bundle ->
            if (loginPageRequested == null)
                // Only the first child result is kept. Later results are ignored once a value is
                // set, including an explicit false.
                loginPageRequested = bundle.getBoolean(LOGIN_PAGE_REQUEST_KEY)
        }

        fetchDataPrivacyDocs()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument counts as not cancelable, which locks both dragging and back or
        // outside-tap cancelling.
        val dialogCancelable = arguments?.getBoolean(PERMISSION_COORDINATOR_FRAGMENT_CANCELABLE_KEY) ?: false
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isFitToContents = false
            // Together with isFitToContents = false, the expanded sheet stops 50 px below the top
            // instead of shrinking to its content.
            behavior.expandedOffset = 50
            behavior.isDraggable = dialogCancelable
            this@PermissionCoordinatorFragment.isCancelable = dialogCancelable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PermissionCoordinatorBinding.inflate(
            inflater,
            container,
            false
        )

        pageManager = AppGlobals.getDatabase().getPageManager()
        permissionHelper = permissionHelperFactory.create()

        val permissionList: List<PermissionCoordinatorItem> = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY, PermissionCoordinatorItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList<PermissionCoordinatorItem>(PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY)
            }
        } ?: emptyList()
        // When no rationale is needed, dismiss is requested here, but the view is still built and
        // returned.
        if (!permissionHelper.shouldShowPermissionRationale(
            requireContext(),
            permissionList
        )) {
            dismiss()
        }

        // The lambdas come back from the arguments as Serializable. A missing or mismatched entry
        // becomes a no-op.
        onDeclineAction = (arguments?.getSerializable(PERMISSION_COORDINATOR_FRAGMENT_ON_DECLINE_KEY) as? (PermissionType) -> Unit) ?: {}
        onDismissAction = (arguments?.getSerializable(PERMISSION_COORDINATOR_FRAGMENT_ON_DISMISS_KEY) as? (() -> Unit)) ?: {}

        observeViewModel()
        setupClickListeners()

        return binding.root
    }

    override fun onDestroyView() {
        // Sent on every view teardown. If no child result or click has set it, the bundle carries
        // a null value.
        super.onDestroyView()

        // propagate the result to the start page
        setFragmentResult(
            START_PAGE_FRAGMENT_RESULT_REQUEST_KEY,
            bundleOf(LOGIN_PAGE_REQUEST_KEY to loginPageRequested)
        )

        _binding = null
        onDeclineAction = null
        onDismissAction = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dialog torn down for a configuration change is recreated, so nothing is reported.
        if (activity?.isChangingConfigurations == true) return
        // With no current item there is nothing to report. The dismiss is treated as a login-page
        // request and both callbacks are skipped.
        val type = coordinatorViewModel.itemFlow.value?.permissionType
        if (type == null) {
            loginPageRequested = true
            return
        }

        // A decline is reported only if the permission is still missing at dismiss time.
        // DIALOG_DISMISS follows in every case that reaches here.
        val isGranted = permissionHelper.isPermissionGranted(requireContext(), type)
        if (!isGranted) {
            onDeclineAction?.invoke(type)
            callback?.onResult(PermissionResultType.DECLINE, type)
        }

        onDismissAction?.invoke()
        callback?.onResult(PermissionResultType.DIALOG_DISMISS, type)
    }

    override fun onStart()
    {
        super.onStart()

        // adjust bottom sheet height to layout height
        val parent = requireView().parent as? ViewGroup ?: return
        // The sheet's parent is stretched to full height. Otherwise it wraps the content and the
        // expanded offset has no effect.
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // The child is placed only once per instance. A later onStart, such as returning from
        // system settings, keeps the current child.
        if (isFirstStart) {
            val permissionList: List<PermissionCoordinatorItem> = arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelableArrayList(PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY, PermissionCoordinatorItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelableArrayList<PermissionCoordinatorItem>(PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY)
                }
            } ?: emptyList()
            val showSettings = arguments?.getBoolean(PERMISSION_COORDINATOR_FRAGMENT_SETTINGS_KEY) ?: false
            val container = dialog?.findViewById<View>(ViewIds.permissionContainer)
            
            container?.let {
                when(showSettings) {
                    true -> {
                        // State loss is allowed because onStart can run after the state is saved.
                        childFragmentManager.beginTransaction().replace(it.id, PermissionDetailFragment()).commitAllowingStateLoss()
                    }
                    false -> {
                        childFragmentManager.beginTransaction().replace(it.id, PermissionHandlingFragment.newInstance(permissionList)).commitAllowingStateLoss()
                    }
                }
            }

            isFirstStart = false
        }
    }

    /**
     * Shared with the activity so the accept event reaches the same instance the child fragment
     * observes.
     */
    private val permissionHandlingViewModel: PermissionHandlingViewModel by createViewModelLazy( // tie the VM to the Activity
        PermissionHandlingViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    private fun observeViewModel() {
        // Collection pauses while the view is below STARTED and ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            coordinatorViewModel.effects.collect {
                when (it) {
                    PermissionCoordinatorEffect.DismissDialogEffect -> {
                        dismiss()
                    }

                    is PermissionCoordinatorEffect.ShowMoreEffect -> {
                        openDataPrivacyPage()
                    }

                    is PermissionCoordinatorEffect.ShowSnackbarEffect -> {
                        dialog?.window?.decorView?.let { view ->
                            view.showSnackbar(
                                message = it.message,
                                actionText = it.actionLabel,
                                duration = Snackbar.LENGTH_INDEFINITE,
                                action = { it.action() },
                            )
                        }
                    }

                    PermissionCoordinatorEffect.SettingsAllowedEffect -> {
                        showPermissionList()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            coordinatorViewModel.itemFlow.collect {
                // The cancel button appears only for a cancelable item and is hidden while no item
                // is set.
                if (it != null && it.cancelable) binding.btnCancel.show()
                else binding.btnCancel.hide()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            coordinatorViewModel.typeFlow.collect {
                // A null type means nothing has been accepted yet, so no callback is sent.
                it?.let { callback?.onResult(PermissionResultType.ACCEPT, it) }
            }
        }
    }

    private fun onAcceptClick(view: View) {
        permissionHandlingViewModel.onEvent(PermissionHandlingEvent.AcceptClicked)
        // Set after the event is sent, so the next view teardown reports a login-page request.
        loginPageRequested = true
    }

    private fun showPermissionList() {
        @Suppress("UNCHECKED_CAST")
        val permissionList = (arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY, PermissionCoordinatorItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList<PermissionCoordinatorItem>(PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY)
            }
        } ?: emptyList<PermissionCoordinatorItem>()) as MutableList<PermissionCoordinatorItem>
        val container = dialog?.findViewById<View>(ViewIds.permissionContainer)

        container?.let {
            childFragmentManager.beginTransaction().replace(it.id, PermissionHandlingFragment.newInstance(permissionList)).commitAllowingStateLoss()
        }
    }

    private fun openDataPrivacyPage() {
        // Does nothing until fetchDataPrivacyDocs has finished. Only URLs ending in ".html" are
        // opened.
        val file = privacyDoc ?: return

        file.url?.let {
            if (!it.endsWith(".html")) return@let

            val title = getString(StringIds.dataPrivacyLinkTitle)
            pageManager.webViewPageItemBuilder.newUrlBuilder(it)
                .withTitle(title.ifEmpty { null })
                .build()
                .displayPage(HomeAsUpActivity_::class.java)
        }
    }

    private fun setupClickListeners() {
        binding.btnCancel.setOnClickListener { onAcceptClick(it) }
    }

    /**
     * Runs in the fragment lifecycle, not the view lifecycle, and is cancelled when the fragment
     * is destroyed.
     */
    private fun fetchDataPrivacyDocs(): Job = lifecycleScope.launch {
        privacyDoc = BackendHelper.getPrivacyDataDoc()
    }

    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            permissionCoordinatorItems: List<PermissionCoordinatorItem>,
        ) {
            showWithOptions(
                fragmentManager,
                permissionCoordinatorItems
            )
        }

        fun showWithOptions(
            fragmentManager: FragmentManager,
            permissionCoordinatorItems: List<PermissionCoordinatorItem>,
            showSettings: Boolean = false,
            onDeclineAction: (PermissionType) -> Unit = @JvmSerializableLambda {},
            onDismissAction: () -> Unit = @JvmSerializableLambda {}
        ) {
            PermissionCoordinatorFragment().apply {
                // cancelable only if every item is cancelable
                val isCancelable = permissionCoordinatorItems.all { permission -> permission.cancelable }
                // sortedBy is stable and false sorts before true, so cancelable items come first
                // in their original order. For example, [A(not cancelable), B(cancelable), C(not
                // cancelable)] becomes [B, A, C].
                val reOrderedPermissions = permissionCoordinatorItems.sortedBy { item -> !item.cancelable }
                // The list is copied into an ArrayList because the bundle stores it as a
                // Parcelable array list.
                arguments = bundleOf(
                    PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY to ArrayList(reOrderedPermissions),
                    PERMISSION_COORDINATOR_FRAGMENT_SETTINGS_KEY to showSettings,
                    PERMISSION_COORDINATOR_FRAGMENT_CANCELABLE_KEY to isCancelable,
                    PERMISSION_COORDINATOR_FRAGMENT_ON_DECLINE_KEY to onDeclineAction,
                    PERMISSION_COORDINATOR_FRAGMENT_ON_DISMISS_KEY to onDismissAction,
                )
            }.show(fragmentManager, PermissionCoordinatorFragment::class.java.name)
        }
    }
}

const val START_PAGE_FRAGMENT_RESULT_REQUEST_KEY = "resultListenerForStartPageFragment"
const val PERMISSION_COORDINATOR_FRAGMENT_RESULT_REQUEST_KEY = "resultListenerForPermissionCoordinatorFragment"
const val LOGIN_PAGE_REQUEST_KEY = "loginPageRequest"
const val PERMISSION_COORDINATOR_FRAGMENT_PERMISSIONS_KEY = "permissions_type_arg"
const val PERMISSION_COORDINATOR_FRAGMENT_SETTINGS_KEY = "permission_settings_arg"
const val PERMISSION_COORDINATOR_FRAGMENT_CANCELABLE_KEY = "permission_cancelable_arg"
const val PERMISSION_COORDINATOR_FRAGMENT_ON_DECLINE_KEY = "permission_on_decline_action"
const val PERMISSION_COORDINATOR_FRAGMENT_ON_DISMISS_KEY = "permission_on_dismiss_action"
