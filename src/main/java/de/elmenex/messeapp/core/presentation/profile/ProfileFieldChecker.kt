package de.elmenex.messeapp.core.presentation.profile

import androidx.lifecycle.MutableLiveData
import app.editprofile.EditUserProfilePageState
import app.editprofile.FieldGroup
import app.editprofile.FieldKind
import app.editprofile.ProfileField
import app.usecase.GetRoutingInfos
import de.elmenex.messeapp.core.match.data.UserAnswer
import de.elmenex.messeapp.core.match.data.UserProfile
import javax.inject.Inject

/**
 * Class for checking which fields are incomplete in the user's profile. The responsibility of this class is to keep track of which fields
 * should be highlighted to the user due to them being incomplete.
 */
class ProfileFieldChecker @Inject constructor(private val getUserQuestions: GetRoutingInfos) {

    /**
     * Returns the ids of all routing questions whose answer count is out of range, whatever page
     * asked. The minimum is capped at the number of offered items: minCount 3 with only 2 items
     * needs just 2 answers.
     */
    private fun findUnmetQuestionIds(answers: List<UserAnswer>): List<String> {
        // find infos that have not been fulfilled
        return getUserQuestions.getRoutingInfos().mapNotNull { info ->
            // filter actual answers that match this info
            val actualAnswers = answers.filter { it.userQuestionId == info.id }

            // skip if user has answered the right amount of items
            val minCount = info.items.let { if (it == null) info.count else minOf(info.count, it.size) }

            val maxCount = info.total
            val count = actualAnswers.size
            // A maxCount of 0 means no upper bound; otherwise more answers than maxCount also
            // count as unmet.
            if (count < minCount || (maxCount != 0 && count > maxCount)) {
                info.id
            } else null
        }
    }

    /**
     * Only a Max limit sets a bound, and the field is incomplete while the size is below its
     * count. Any other limit gives a bound of 0, so that field is never incomplete.
     */
    private fun <T> isUnderLimit(collection: Collection<T>, limit: FieldKind.Limit.Base) =
        collection.size < minOf((limit as? FieldKind.Limit.Max)?.count ?: 0, Int.MAX_VALUE)

    /**
     * Finds out which fields are incomplete in the user's profile and returns a corresponding map. It uses the required fields of the
     * given pages to know which fields to check.
     *
     * @param profile The current profile of the user.
     * @param pageTypes The list of pages to consider. Only fields specified in these pages will be considered.
     *
     * @return A map that maps from [FieldGroup] to a list of the fields that are incomplete. Pages without incomplete fields are left out.
     */
    fun findIncompleteFields(profile: UserProfile, pageTypes: List<FieldGroup>): Map<FieldGroup, List<FieldKind>> {

        // Groups with no incomplete required fields are dropped. If a group appears twice in
        // pageTypes, toMap keeps the later entry.
        return pageTypes.mapNotNull { fieldGroup ->
            // keep the required fields that are not filled in

            val profileFields = fieldGroup.fields.filter { field -> field.isRequired }.filter {
                // Headers are never incomplete. The when is exhaustive, so adding a FieldKind
                // requires a branch here.
                when (it) {
                    is FieldKind.Header      -> false
                    is FieldKind.Logo -> profile.logoUrl.isNullOrBlank()

                    is FieldKind.Position      -> profile.position.isNullOrBlank()
                    is FieldKind.Company       -> profile.company.isNullOrBlank()
                    is FieldKind.Interests     -> isUnderLimit(profile.interests, it.limit)
                    is FieldKind.Languages     -> isUnderLimit(profile.languages, it.limit)

                    is FieldKind.FirstName -> profile.firstName.isNullOrBlank()
                    is FieldKind.LastName -> profile.lastName.isNullOrBlank()
                    is FieldKind.Questions    -> findUnmetQuestionIds(profile.answers).isNotEmpty()

                    is FieldKind.Infotext     -> profile.infotext.isNullOrBlank()

                    // Address fields
                    is FieldKind.Address     -> profile.address.isNullOrBlank()
                    is FieldKind.AreaCode    -> profile.areaCode.isNullOrBlank()
                    is FieldKind.City        -> profile.city.isNullOrBlank()
                    is FieldKind.CountryCode -> profile.countryCode.isNullOrBlank()
                    is FieldKind.Phone       -> profile.phone.isNullOrBlank()

                    // Social Network Fields
                    is FieldKind.FacebookProvider  -> profile.facebook.isNullOrBlank()
                    is FieldKind.InstagramProvider -> profile.instagram.isNullOrBlank()
                    is FieldKind.MessengerProvider -> profile.linkedin.isNullOrBlank()
                    is FieldKind.PinterestProvider -> profile.pinterest.isNullOrBlank()
                    is FieldKind.VkProvider        -> profile.twitter.isNullOrBlank()
                    is FieldKind.XProvider         -> profile.xing.isNullOrBlank()
                    is FieldKind.YoutubeProvider   -> profile.youtube.isNullOrBlank()
                }
            }.ifEmpty { null } ?: return@mapNotNull null

            fieldGroup to profileFields
        }.toMap()
    }

    /**
     * This class manages the visual aspect of the fields on the profile page. It is concerned with which fields are incomplete and therefore
     * should be highlighted to the user.
     *
     * @param _state [MutableLiveData] that represents the [EditUserProfilePageState] of the page.
     */
    inner class PageSelectionController(private val _state: MutableLiveData<EditUserProfilePageState>) {

        /**
         * The last validated pages that have incomplete fields, mapped to those fields.
         */
        private var selectedPages: Map<FieldGroup, List<FieldKind>>? = emptyMap()

        /**
         * @return Whether any of the last validated pages has incomplete fields. Throws an [IllegalStateException] if there is no
         * validation result.
         */
        fun hasSelectedPages() = !(selectedPages ?: error("input not yet validated")).isEmpty()

        /** Validates [pageType], but only if invalid input is already being shown. */
        fun selectPage(pageType: FieldGroup, savePressed: Boolean) =
            updateState(arrayOf(pageType), force = false, savePressed = savePressed)

        /** Validates [pageTypes] in any case. */
        fun selectPages(pageTypes: Array<FieldGroup>, savePressed: Boolean) =
            updateState(pageTypes, force = true, savePressed = savePressed)

        /**
         * @return The first of the last validated pages that has incomplete fields. Returns `null` if there is none.
         */
        val currentPageType: FieldGroup?
            get() = selectedPages?.keys?.firstOrNull()

        private fun updateState(pageTypes: Array<FieldGroup>, force: Boolean, savePressed: Boolean) {
            // Without a state nothing is validated and selectedPages keeps its previous result.
            val currentState = _state.value ?: return

            // without force, pages are only validated once invalid input is shown
            if (!force && !currentState.showInvalidInput) return

            // find the incomplete fields of the given pages
            selectedPages = findIncompleteFields(currentState.userProfile, pageTypes.toList())

            // Fields from all validated pages go into one set, so a field kind shared by two pages
            // is marked on both.
            val incompleteFields = selectedPages!!.values.flatten().toSet()

            val newFieldStatus = mapOf(*pageTypes.map { pageType ->
                pageType to pageType.fields
                    .filter { !it.isHidden }
                    .map { field ->
                        if (field is FieldKind.Questions) {
                            // The invalid question ids come from all routing questions, not only
                            // those on this page.
                            ProfileField(
                                field,
                                hidden = incompleteFields.contains(field),
                                invalidQuestionIds = findUnmetQuestionIds(currentState.userProfile.answers)
                            )
                        }
                        else ProfileField(field, hidden = incompleteFields.contains(field))
                    }
            }.toTypedArray())

            // Setting showInvalidInput makes later selectPage calls validate even without force.
            _state.value = currentState.copy(
                showInvalidInput = true,
                fieldStatus = currentState.fieldStatus.toMutableMap().apply {
                    // Only the given pages' statuses are replaced; statuses of other pages are
                    // kept.
                    putAll(newFieldStatus)
                }.toMap(),
                savePressed = savePressed
            )
        }
    }
}
