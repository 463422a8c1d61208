/*
 * Loads the profile question sections once, when the view model is created, and exposes them as
 * LiveData for the attributes page. The init coroutine calls the routing-info use case, maps each
 * section to a ProfileQuestion in the same order, and posts the list.
 */
package de.elmenex.messeapp.core.presentation.profile.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.editprofile.ProfileQuestion
import app.realm2.Item
import app.usecase.GetRoutingInfos
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class EditUserProfileAttributesViewModel @Inject constructor(
    private val getUserQuestions: GetRoutingInfos
) : ViewModel() {

    /**
     * Starts as an empty list, so observers get a non-null value until the use case returns.
     */
    private val questions: MutableLiveData<List<ProfileQuestion>> = MutableLiveData(emptyList())

    init {
        viewModelScope.launch {
            val sections = getUserQuestions.getRoutingInfos()
            // User-defined answers are not offered as options, and a section with null items gets
            // an empty list.
            val profileQuestions = sections.map { section ->
                ProfileQuestion(
                    section.realmId,
                    section.text,
                    section.items?.filterNot(Item::enabled).orEmpty(),
                    section.orderNumber,
                    section.confirmed,
                    section.allowUserDefinedAnswerOption,
                    section.maxAnswerCount
                )
            }
            questions.postValue(profileQuestions)
        }
    }

    /**
     * Hands out the mutable holder typed as read-only LiveData, so callers can observe but not
     * post.
     */
    fun getQuestions(): LiveData<List<ProfileQuestion>> {
        return questions
    }

}
