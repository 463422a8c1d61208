/*
 * Shows a searchable list of locations and hands the tapped one back to the hosting activity. The
 * inner adapter sends each search filter to the view model as LoadLocations and each tap as
 * PickLocation. The fragment observes the view model's locations state and, once it has stopped
 * loading, counts its items and submits them to the list. When the state carries a result, the
 * fragment passes it to PickLocationActivity and finishes that activity. updateCount reads the
 * same state to add section headers.
 */
package de.elmenex.messeapp.core.presentation.locationpicker

import de.elmenex.messeapp.core.presentation.PickerListAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import databinding.ItemLocationBinding
import databinding.ItemSectionBinding
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import de.elmenex.messeapp.core.tools.AppUtils
import app.extensions.hasText
import app.extensions.setTextOrHide
import app.listengine.adapter.ListAdapter2.DataCallback
import app.listengine.adapter.SectionCounter
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import app.list2.ListUtils
import javax.inject.Inject

@EFragment(resName = "fragment_recyclerview")
open class LocationPickerFragment : HiltLocationPickerFragment<LocationPickerItem>() {
    @JvmField
    @FragmentArg
    var location: Location? = null

    @JvmField
    @FragmentArg
    var selectedIndex: Int? = null

    @Inject
    lateinit var viewModelFactory: LocationPickerViewModel.Factory

    /**
     * The lambda runs on first access, so viewModelFactory must already be injected; the location
     * fragment argument becomes the view model's starting selection.
     */
    private val viewModel: LocationPickerViewModel by viewModels {
        LocationPickerViewModel.create(viewModelFactory, location)
    }

    private val adapter: LocationAdapter by lazy {
        LocationAdapter()
    }

    /**
     * Set in the constructor, so the mode is in place before any lifecycle callback of the base
     * class runs.
     */
    init {
        searchViewMode = MaterialSearchView.SearchViewMode.ALWAYS_OPEN
    }

    override val listController: LocationAdapter
        get() = adapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The back icon finishes the whole activity without setting a result, rather than only
        // closing the search.
        searchView.setNavigationIconMode(MaterialSearchView.SearchIconMode.BACK) { activity?.finish() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.locations.observe(viewLifecycleOwner) { state ->
            state.flush(requireContext())

            // A result ends the screen: the location is stored as the activity result only if the
            // host is a PickLocationActivity, then the activity finishes and the item list is not
            // updated.
            state.result?.let { result ->
                (activity as? PickLocationActivity)?.finishWithLocation(result)
                activity?.finish()
                return@observe
            }
            val items = state.items.toList()
            // While a load is running, the list on screen stays unchanged; only a finished state
            // updates the count and submits items.
            if (!state.isLoading) {
                adapter.setItemCount(items.size)
                recyclerController?.submit(items)
            }
        }
    }

    inner class LocationAdapter : PickerListAdapter<LocationPickerItem>() {
        private var itemCount = 0

        override fun getLayoutResource(clazz: Class<out LocationPickerItem>?) = LayoutIds.ITEM_LOCATION

        /**
         * Each LocationItem gets an empty label and each TitleLocation gets the localized
         * location-section title. The two kinds therefore fall under different section labels,
         * with sections forced on.
         */
        override fun updateCount(listInfo: SectionCounter) {
            val items = viewModel.locations.value?.items.orEmpty()
            listInfo.fixedCount = items.size
            ListUtils.addSectionHeaders(
                listInfo,
                items,
                { location ->
                    when (location) {
                        is LocationItem -> ""
                        is TitleLocation -> AppUtils.resString2(StringIds.TITLE_LOCATION_SECTION)
                    }
                },
                ListUtils.SectionMode.FORCE_SECTIONS
            )
        }

        override fun getDefaultLayoutResource(): Int = LayoutIds.ITEM_SECTION

        /**
         * Title entries have no subtitle, so the subtitle view receives null; location items pass
         * their info text.
         */
        override fun bindItem(view: View, data: LocationPickerItem) {
            val binding = ItemLocationBinding.bind(view)
            binding.textTitle.text = data.title
            binding.textSubtitle.setTextOrHide(
                text = when (data) {
                    is LocationItem -> data.info
                    is TitleLocation -> null
                }
            )
        }

        override fun bindLabel(view: View, label: String, position: Int) {
            val binding = ItemSectionBinding.bind(view)
            // Blank labels, which updateCount gives to plain location items, are passed on as
            // null.
            binding.textTitle.setTextOrHide(label.takeIf { it.hasText() })
        }

        /**
         * The callback is never used: items arrive through the locations observer in onViewCreated
         * after this action is dispatched.
         */
        override fun loadItemsAsync(
            callback: DataCallback<LocationPickerItem>,
            filter: String?
        ) {
            viewModel.dispatch(
                LocationPickerAction.LoadLocations(filter)
            )
        }

        fun setItemCount(count: Int) {
            itemCount = count
        }

        /**
         * The observer in onViewCreated finishes the activity once the state carries the picked
         * location as its result.
         */
        override fun onItemClick(view: View, data: LocationPickerItem) {
            viewModel.dispatch(
                LocationPickerAction.PickLocation(
                    data.toLocation()
                )
            )
        }
    }

    companion object
}
