/*
 * Shows the picker list and forwards the user's searches, taps and back presses to
 * ItemPickerViewModel as PickerActions. It renders each state the view model publishes, ticking
 * picked ids when several may be chosen. On closePage it hands the ids to the activity and
 * finishes. The fragment arguments must be in place before the view model is first read, since its
 * factory is built from them.
 */
package de.elmenex.messeapp.core.presentation.itempicker

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.hide
import app.extensions.setTextOrHide
import app.itempicker.ClosePageResult
import app.itempicker.LocaleType
import app.itempicker.PickerAction
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import databinding.UserItemBinding
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import de.elmenex.messeapp.core.presentation.PickerListAdapter
import de.elmenex.messeapp.core.presentation.itempicker.model.PickableItem
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import javax.inject.Inject

/**
 * The searchable list of [ItemPickerActivity]: languages or countries, picked one at a time or
 * several (ticked) until the page is left.
 */
@EFragment(resName = "fragment_recyclerview")
open class ItemPickerFragment : HiltItemPickerFragment<PickableItem>() {

    /**
     * When left null, the view model offers no items at all.
     */
    @JvmField
    @FragmentArg
    var itemType: LocaleType? = null

    @JvmField
    @FragmentArg
    var multiSelect: Boolean = false

    /**
     * Ids that start out ticked. The view model starts its picked set from these.
     */
    @JvmField
    @FragmentArg
    var selectedItemIds: Array<String> = arrayOf()

    /**
     * Set by the Hilt base during onAttach, so it is ready before viewModels first builds the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ItemPickerViewModel.Factory

    /**
     * The lambda runs once, on first access, and captures the arguments as they are then. Later
     * changes to the fields don't reach the existing view model.
     */
    private val viewModel: ItemPickerViewModel by viewModels {
        ItemPickerViewModel.provideFactory(viewModelFactory, itemType, multiSelect, selectedItemIds.toList())
    }

    /**
     * Lazy, so the adapter is created on first use. It reads the view model's state only when
     * binding.
     */
    private val itemAdapter: ItemAdapter by lazy { ItemAdapter() }

    override val listController: ItemAdapter
        get() = itemAdapter

    init {
        // Set in init, so the mode is already in place before any lifecycle callback runs.
        searchViewMode = MaterialSearchView.SearchViewMode.ALWAYS_OPEN
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The back icon leaves the picker; a multiple pick keeps what was ticked.
        searchView.setNavigationIconMode(MaterialSearchView.SearchIconMode.BACK) {
            viewModel.dispatch(PickerAction.Dismiss)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state.flush(requireContext())
            // While loading, the list keeps its last items. Once loading ends, the filtered items
            // are submitted.
            if (!state.isLoading) {
                recyclerController?.submit(state.queriedItems)
            }
        }
        // closePage is set at most once per pick or dismiss, and the page finishes on either
        // outcome.
        viewModel.closePage.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ClosePageResult.ClosePageSuccess -> {
                    (activity as? ItemPickerActivity)?.returnPickedItems(result.selectedItemIds)
                    // The ids are handed over first, and only if the host is an
                    // ItemPickerActivity; the page finishes either way.
                    activity?.finish()
                }
                ClosePageResult.ClosePageCancel -> activity?.finish()
                // Null is the starting value, before any close is asked for.
                null -> Unit
            }
        }
    }

    inner class ItemAdapter : PickerListAdapter<PickableItem>() {

        override fun getLayoutResource(clazz: Class<out PickableItem>?): Int = LayoutIds.user_item

        override fun updateCount(counter: SectionCounter) {
            // The count comes from the latest state. It is 0 before any state holds queried items.
            counter.fixedCount = viewModel.state.value?.queriedItems?.size ?: 0
        }

        override fun bindItem(v: View, item: PickableItem) {
            val binding = UserItemBinding.bind(v)
            binding.iconView.hide()
            binding.textTitle.text = item.title
            binding.textSubtitle.setTextOrHide(item.subtitle)
            binding.checkBox.visibility = if (multiSelect) View.VISIBLE else View.GONE
            // Ticked when the id is in the current picked set. Compared with true so a missing
            // state leaves the box unticked.
            binding.checkBox.isChecked = viewModel.state.value?.pickedItemIds?.contains(item.id) == true
        }

        override fun loadItemsAsync(searchCallback: ListAdapter2.DataCallback<PickableItem>?, searchString: String?) {
            // Results arrive through viewModel.state, which the observer in onViewCreated submits
            // to the list.
            viewModel.dispatch(PickerAction.LoadItems(searchString))
        }

        override fun onItemClick(view: View, item: PickableItem) {
            // In single mode this pick closes the page. In multiple mode it toggles the item's
            // tick.
            viewModel.dispatch(PickerAction.PickItem(item))
        }
    }
}
