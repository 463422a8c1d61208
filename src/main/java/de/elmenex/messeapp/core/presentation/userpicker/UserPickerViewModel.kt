/*
 * Keeps the picker's state in LiveData. LoadUsers queries connected match contacts from Realm,
 * sorted by orderKey and without the own profile, and shows the first page. NextPage widens the
 * shown part, and ToggleUser edits the picked users. Every change ends in publish, which rebuilds
 * the shown items and their picked flags from contacts, shownCount and the selection. The Realm is
 * opened on the first query and closed in onCleared.
 */
package de.elmenex.messeapp.core.presentation.userpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.persons.SeriesOfTopicsUser
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.tools.PersonListItem
import io.realm.Case
import io.realm.Realm
import io.realm.Sort

/**
 * Lists the user's match contacts matching the search text, page by page, and keeps the picked
 * ones; at most [limit] users can be picked (no limit when null).
 */
class UserPickerViewModel @AssistedInject constructor(
    @Assisted selectedUsers: List<User>,
    @Assisted private val limit: Int?
) : ViewModel() {

    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(selectedUsers: List<User>, limit: Int?): UserPickerViewModel
    }

    companion object {
        const val PAGE_SIZE = 20

        /**
         * Every requested class gets a UserPickerViewModel built with these arguments, so the
         * factory only suits this model.
         */
        fun provideFactory(factory: Factory, selectedUsers: List<User>, limit: Int?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(selectedUsers, limit) as T
            }
    }

    /**
     * Lazy, so onCleared can tell whether a Realm was ever opened.
     */
    private val realmLazy = lazy { Realm.getInstance(AppGlobals.database.getRealmConfiguration()) }
    private val realm: Realm by realmLazy

    private val _state = MutableLiveData(PickUserListState(selectedUsers = selectedUsers))
    val state: LiveData<PickUserListState>
        get() = _state

    private var contacts: List<PersonListItem> = emptyList()
    /**
     * Number of contacts, counted from the start, that are published; never above contacts.size.
     */
    private var shownCount = 0

    fun dispatch(action: UserPickerAction) {
        when (action) {
            is UserPickerAction.LoadUsers -> {
                // A new query replaces the whole list and starts again at the first page.
                contacts = queryContacts(action.filter)
                shownCount = 0
                showNextPage()
            }
            is UserPickerAction.NextPage -> showNextPage()
            is UserPickerAction.ToggleUser -> toggle(action.userId)
        }
    }

    private fun queryContacts(filter: String?): List<PersonListItem> {
        val query = realm.where(SeriesOfTopicsUser::class.java)
            .equalTo("connectionStatusName", MatchConnectionStatus.CONNECTED.name)
        // A null or blank filter lists all connected contacts.
        if (!filter.isNullOrBlank()) {
            // The filter is trimmed and lowercased, so " Anna " searches for "anna".
            query.contains("lowerCaseSearchString", filter.trim().lowercase(), Case.INSENSITIVE)
        }
        return query.sort("orderKey", Sort.ASCENDING).findAll()
            .map { PersonListItem(it.person, it) }
            .filter { !it.ownProfile }
    }

    private fun showNextPage() {
        // With 45 contacts, successive pages show 20, 40 and then 45; further NextPage calls stay
        // at 45.
        shownCount = minOf(contacts.size, shownCount + PAGE_SIZE)
        publish()
    }

    /** Unpicks a picked user, or picks the user while the limit allows. */
    private fun toggle(userId: String) {
        val state = _state.value ?: return
        val selected = state.selectedUsers
        // Matching goes by id, and the filter removes every entry with that id.
        val newSelection = if (selected.any { it.id == userId }) {
            selected.filter { it.id != userId }
        } else {
            // The limit blocks only adding, so a user can still be unpicked at the limit; a limit
            // of 0 blocks every pick.
            if (limit != null && selected.size >= limit) {
                return
            }
            // Only a loaded contact can be picked, even one beyond the shown page. An unknown id
            // changes nothing.
            val user = contacts.firstOrNull { it.matchProfile?.id == userId }?.toUser() ?: return
            selected + user
        }
        // The selection is set before publish rebuilds the items, so observers see two updates.
        _state.value = state.copy(selectedUsers = newSelection)
        publish()
    }

    private fun publish() {
        val state = _state.value ?: return
        val selectedIds = state.selectedUsers.map { it.id }.toSet()
        _state.value = state.copy(
            isLoading = false,
            hasMoreData = shownCount < contacts.size,
            queriedUsers = contacts.take(shownCount).map { UserPickerItem(it, it.matchProfile?.id in selectedIds) }
        )
    }

    override fun onCleared() {
        // isInitialized is checked first so that no Realm is opened just to be closed.
        if (realmLazy.isInitialized() && !realm.isClosed) {
            realm.close()
        }
    }
}
