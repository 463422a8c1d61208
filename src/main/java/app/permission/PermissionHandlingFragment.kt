/*
 * Shows a pager of permission pages built from the list passed in through the fragment arguments,
 * and moves through those pages one at a time. newInstance stores the list in the arguments.
 * onCreateView reads it back, maps it to page items through a helper from the injected factory,
 * builds the pager and tabs, then collects events from an activity-scoped view model. Each
 * NextRequested event moves to a later page or finishes, and finishing tells the coordinator view
 * model to dismiss and publishes a fragment result. setupPager must run before setupTabs, because
 * the tab visibility reads the adapter's item count.
 */
package app.permission

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.viewmodel.PermissionHandlingViewModel
import app.binding.FragmentPermissionBinding
import app.permission3.CoordinatorEvent
import app.permission3.PermissionItem2
import app.permission3.ViewModelEvent
import app.permission.viewmodel.PermissionCoordinatorViewModel
import permission.PermissionItemFactory
import permission.ui.PermissionPagerAdapter
import javax.inject.Inject

@AndroidEntryPoint
class PermissionHandlingFragment : BaseFragment() {

    /**
     * Both view models are scoped to the host activity, so other fragments of that activity can
     * share these instances.
     */
    private val permissionViewModel: PermissionHandlingViewModel by activityViewModels()
    private val coordinatorViewModel: PermissionCoordinatorViewModel by activityViewModels()

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    @Inject
    lateinit var permissionItemMapper: PermissionItemFactory

    private var _binding: FragmentPermissionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: PermissionPagerAdapter
    private lateinit var permissionHelper: PermissionHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPermissionBinding.inflate(inflater, container, false)
        // Must be created before setupPager, because loadPermissionItems maps the argument items
        // through this helper.
        permissionHelper = permissionHelperFactory.create()
        setupPager()
        setupTabs()
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupPager() {
        val items = loadPermissionItems()
        adapter = PermissionPagerAdapter(permissionItemMapper, items, this)
        binding.pager.adapter = adapter
    }

    private fun setupTabs() {
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Swiping is turned off here and tab clicks in configureTab, so the page changes only
        // through navigateNext.
        binding.pager.isUserInputEnabled = false

        binding.tabs.apply {
            // INVISIBLE rather than GONE keeps the tab row's space in the layout when there is one
            // page or none.
            visibility = if (hasMultiplePages()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.isClickable = false
    }

    private fun observeViewModel() {
        // Collection pauses while the view is below STARTED and is cancelled when the view is
        // destroyed, so binding is not read after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            permissionViewModel.eventFlow.collect { event ->
                when (event) {
                    is ViewModelEvent.NextRequested -> navigateNext()
                    else -> Unit
                }
            }
        }
    }

    // Moves to the next page whose check fails; finishes once no such page is left.
    private fun navigateNext() {
        val currentItem = binding.pager.currentItem
        // With four items and currentItem 1, pages 2 and 3 are checked in turn. If page 2 passes
        // and page 3 fails, the pager jumps to 3. If both pass, the loop reaches the last index
        // and finishes. With an empty list the loop range is empty and nothing happens.
        if (currentItem != adapter.getItems().size - 1) {
            for (i in currentItem + 1 until adapter.getItems().size) {
                val item = adapter.getItems()[i]
                if (!item.check()) {
                    binding.pager.setCurrentItem(i, false)
                    break
                } else if (i == adapter.getItems().size - 1) {
                    finishWithResult()
                }
            }
        } else {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        coordinatorViewModel.onEvent(CoordinatorEvent.DismissDialogEvent)
        // A listener on the parent fragment manager must use this same request key; the bundle
        // always carries false.
        setFragmentResult("resultListenerForPermissionCoordinatorFragment",
            bundleOf(
                "loginPageRequest" to false
            )
        )
    }

    private fun loadPermissionItems(): List<PermissionItem2> {
        // The class-typed overload needs API 33, so older releases use the untyped call; missing
        // arguments give an empty list.
        val argsItems = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(
                    "permissions_type_arg",
                    PermissionCoordinatorItem::class.java
                )
            } else {
                args.getParcelableArrayList<PermissionCoordinatorItem>("permissions_type_arg")
            }
        }.orEmpty()
        // Without an attached context, the list is empty and the pager has no pages.
        return context?.let { permissionHelper.mapPermissionResults(it, argsItems) }.orEmpty()
    }

    private fun hasMultiplePages() = adapter.getItems().size > 1

    companion object {
        fun newInstance(permissionTypes: List<PermissionCoordinatorItem>): PermissionHandlingFragment {
            // Uses the same key that loadPermissionItems reads.
            val permissionOptionsArg = bundleOf(
                "permissions_type_arg" to ArrayList(permissionTypes)
            )
            return PermissionHandlingFragment().apply { arguments = permissionOptionsArg }
        }
    }

}
