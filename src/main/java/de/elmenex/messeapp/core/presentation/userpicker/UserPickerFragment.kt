/*
 * Shows a searchable list of users, with the search view kept open, and lets the user tick them.
 * The view model is built from the fragment arguments. The inner adapter turns list loads, paging
 * and item clicks into view model actions. The state observer feeds every resulting state back
 * into the adapter and into the hosting activity's result. Pending dialogs are flushed on every
 * emission, before the loading check, so messages still appear while a load is in progress.
 */
package de.elmenex.messeapp.core.presentation.userpicker

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.hide
import app.extensions.setTextOrHide
import app.listengine.adapter.ListAdapter2
import de.elmenex.messeapp.core.presentation.PickerListAdapter
import app.listengine.adapter.SectionCounter
import app.binding.EmptyIndicatorBinding
import databinding.UserItemBinding
import app.match.UserProfileStore
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import javax.inject.Inject

@EFragment(resName = "fragment_recyclerview")
open class UserPickerFragment : HiltUserPickerFragment<UserPickerItem>() {

    @FragmentArg
    lateinit var selectedUsers: Array<User>

    @JvmField
    @FragmentArg
    var filterId: Int? = null

    @Inject
    lateinit var userProfileHelper: UserProfileStore

    @Inject
    lateinit var viewModelFactory: UserPickerViewModel.Factory

    /**
     * The factory lambda runs on first access of viewModel, so selectedUsers must already be set
     * by then or the lateinit access throws.
     */
    private val viewModel: UserPickerViewModel by viewModels {
        UserPickerViewModel.provideFactory(viewModelFactory, selectedUsers.toList(), filterId)
    }

    private val adapter: UserAdapter by lazy {
        UserAdapter()
    }

    override val listController: UserAdapter
        get() = adapter

    init {
        searchViewMode = MaterialSearchView.SearchViewMode.ALWAYS_OPEN
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        val iconMode = MaterialSearchView.SearchIconMode.BACK
        // The back icon finishes the whole activity instead of only closing the search.
        searchView.setNavigationIconMode(iconMode) {
            finishActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state.flush(requireContext())
            val users = state.queriedUsers.toList()
            val userIds = users.mapNotNull { it.person.matchProfile?.id }
            // While loading, the list and the activity result keep their previous values until a
            // non-loading state arrives.
            if (state.isLoading) {
                return@observe
            }
            (activity as? PickUserActivity)?.run {
                setResultUsers(state.selectedUsers)
            }
            adapter.setShowDivider(state.hasMoreData)
            // The section count equals the number of loaded items, e.g. 12 items give updateCount
            // a fixedCount of 12.
            adapter.setSpanCount(users.size)
            recyclerController?.submit(users)
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    inner class UserAdapter : PickerListAdapter<UserPickerItem>() {
        /**
         * Set only by the observer and read when the base adapter calls updateCount.
         */
        private var spanCount = 0

        private var showDivider = false

        override fun updateCount(listInfo: SectionCounter) {
            listInfo.enabled = showDivider
            listInfo.fixedCount = spanCount
        }

        /**
         * The callback is ignored in both load methods; items come back only through the state
         * observer.
         */
        override fun loadItems(dataCallback: ListAdapter2.DataCallback<UserPickerItem>?, filter: String?) {
            viewModel.dispatch(UserPickerAction.NextPage(filter))
        }

        override fun loadItemsAsync(
            dataCallback: ListAdapter2.DataCallback<UserPickerItem>?,
            filter: String?
        ) {
            viewModel.dispatch(UserPickerAction.LoadUsers(filter))
        }

        override fun onItemClick(
            view: View,
            item: UserPickerItem,
        ) {
            // Items whose profile has no match id cannot be toggled; the click does nothing.
            val id = item.person.matchProfile?.id ?: return
            viewModel.dispatch(UserPickerAction.ToggleUser(id))
        }

        fun setSpanCount(spanCount: Int) {
            this.spanCount = spanCount
        }

        fun setShowDivider(showDivider: Boolean) {
            this.showDivider = showDivider
        }

        override fun getLayoutResource(type: Class<out UserPickerItem>?): Int {
            return LayoutIds.user_item
        }

        /**
         * Until the match profile is ready, the title area shows only the not-ready subtitle, with
         * title and icon hidden.
         */
        override fun bindTitle(view: View, title: String?) {
            val binding = EmptyIndicatorBinding.bind(view)
            if (userProfileHelper.isMatchReady()) {
                super.bindTitle(view, title)
            } else {
                binding.run {
                    emptyIndicatorTitle.hide()
                    emptyIndicatorSubtitle.setTextOrHide(AppUtils.resStringWithReferences(
                        StringIds.user_picker_profile_not_ready))
                    emptyIndicatorIcon.hide()
                }
            }
        }

        override fun bindItem(view: View, data: UserPickerItem) {
            val binding = UserItemBinding.bind(view)
            val user = data.person
            binding.run {
                // The tag holds the match profile id, which may be null.
                root.tag = user.matchProfile?.id
                iconView.setImage(user.pictureUrl, DisplayFormatter.personInitials(user))
                textTitle.text = user.displayName
                textSubtitle.setTextOrHide(DisplayFormatter.personDisplayName(user))
                checkBox.isChecked = data.isSelected
            }
        }
    }

    companion object
}
