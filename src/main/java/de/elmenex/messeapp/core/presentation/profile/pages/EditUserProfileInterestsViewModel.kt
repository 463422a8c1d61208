/*
 * Fetches the root interest categories once, on creation, and publishes them as Option values
 * through read-only LiveData.
 */
package de.elmenex.messeapp.core.presentation.profile.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.editprofile.Option
import app.usecase.GetRootInterests
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class EditUserProfileInterestsViewModel @Inject constructor(
    private val getRootInterests: GetRootInterests
) : ViewModel() {

    /**
     * Observers see an empty list until the coroutine posts the loaded options.
     */
    private val interests: MutableLiveData<List<Option>> = MutableLiveData(emptyList())

    init {
        viewModelScope.launch {
            val categories = getRootInterests()
            // Each category becomes an Option of its categoryId and name, a null name becoming an
            // empty string, in the use case's order.
            val options = categories.map { Option(it.categoryId, it.name.orEmpty()) }
            interests.postValue(options)
        }
    }

    fun getInterests(): LiveData<List<Option>> {
        return interests
    }

}
