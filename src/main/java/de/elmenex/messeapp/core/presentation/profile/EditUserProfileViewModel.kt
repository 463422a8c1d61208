/*
 * Holds an editable copy of the stored user profile for a form split into pages of field groups.
 * The view sends FormEvents to onEvent. Each handler copies the current EditUserProfilePageState,
 * writes it to profileLiveData, then re-validates the current page through publishState.
 * pager.currentPagePosition is shared by every navigation method, and one-off actions (SelectPage,
 * Confirm, Dismiss) go out through a buffered channel exposed as effects. Saving validates every
 * group, jumps to the first invalid page, and otherwise confirms, stores the profile locally or
 * updates it remotely, depending on login state.
 */
package de.elmenex.messeapp.core.presentation.profile

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.editprofile.EditProfileSettingsProvider
import app.editprofile.EditUserProfilePageState
import app.editprofile.EditUserProfilePageUIState
import app.editprofile.FieldGroup
import app.editprofile.FormEvents
import app.editprofile.ProfileDisplayMode
import app.editprofile.ProfileField
import app.editprofile.ProfilePageAction
import app.match.BackendHelper
import app.match.UserProfileStore
import app.profile.ResizeProfileImageInteractor
import app.profile.UpdateUserProfileInteractor
import app.viewmodel.BaseViewModel
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.match.data.UserAnswer
import de.elmenex.messeapp.core.match.data.UserProfile
import events.MatchProfileChangedEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The ViewModel for editing a [UserProfile].
 *
 * When [fullMode]==true, only [FieldGroup.AddressFields] and [FieldGroup.CompanyFields]
 * are in the group list.
 */
class EditUserProfileViewModel @AssistedInject constructor(
    private val updateUserProfileInteractor: UpdateUserProfileInteractor,
    private val resizeProfileImageInteractor: ResizeProfileImageInteractor,
    private val inputValidator: ProfileFieldChecker,
    private val userProfileHelper: UserProfileStore,
    private val getEditUserProfileConfig: EditProfileSettingsProvider,
    @Assisted private val fullMode: Boolean
) : BaseViewModel<FormEvents>() {

    companion object {

        /**
         * Builds a ViewModelProvider.Factory that ignores the requested class and always delegates
         * to the assisted factory with the given fullMode, so the flag reaches the constructor.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            fullMode: Boolean
        ): ViewModelProvider.Factory {

            return object : ViewModelProvider.Factory {

                /**
                 * The cast is unchecked because create always returns an EditUserProfileViewModel;
                 * it holds only when the caller requests this ViewModel class.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(fullMode) as T
                }
            }
        }
    }

    /**
     * Creates the [EditUserProfileViewModel] for the given fullMode flag. In case of fullMode==true,
     * only [FieldGroup.AddressFields] and [FieldGroup.CompanyFields] are in the group list.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        /**
         * Implemented by Dagger, which supplies every non-assisted constructor parameter and
         * passes fullMode through.
         */
        fun create(fullMode: Boolean): EditUserProfileViewModel
    }

    /** The profile received on start. */
    private val originalProfile: UserProfile = userProfileHelper.getStoredProfile() ?: UserProfile()

    /** We distinguish 2 display modes (logged in or not) */
    private val mode by lazy {
        // Evaluated once on first access, and questions reads it during construction, so a later
        // login or logout does not change the groups of an existing instance.
        if (BackendHelper.isLoggedIn()) ProfileDisplayMode.FULL else ProfileDisplayMode.ANONYMOUS
    }

    /**
     * The question groups as configured, depending on the [mode].
     *
     * In [ProfileDisplayMode.ANONYMOUS], only [FieldGroup.AddressFields] and [FieldGroup.CompanyFields] are included.
     * In [ProfileDisplayMode.FULL], the [FieldGroup.ProfileFields], [FieldGroup.ContactFields] and
     * [FieldGroup.BillingFields] are included as well.
     *
     * Only groups having at least one visible field are considered.
     */
    val questions: List<FieldGroup> by lazy {

        val fields = getEditUserProfileConfig.editSettings
        val groups = when (mode) {
            ProfileDisplayMode.ANONYMOUS -> listOf(
                FieldGroup.AddressFields(
                    fieldSettings = fields.address,
                ),
                FieldGroup.CompanyFields(
                    fieldSettings = fields.company,
                )
            )
            ProfileDisplayMode.FULL -> listOf(
                FieldGroup.ProfileFields(
                    firstNameSettings = fields.firstName,
                    lastNameSettings = fields.lastName,
                    titleSettings = fields.position,
                    companyNameSettings = fields.companyName,
                    infotextSettings = fields.infotext,
                    languageSettings = fields.languages,
                    logoSettings = fields.photo
                ),
                FieldGroup.ContactFields(
                    phoneSettings = fields.phone,
                    areaCodeSettings = fields.areaCode,
                    streetSettings = fields.street,
                    cityCodeSettings = fields.city,
                    citySettings = fields.country,
                ),
                FieldGroup.AddressFields(
                    fieldSettings = fields.address,
                ),
                FieldGroup.BillingFields(
                    billNameSettings = fields.billingName,
                    street = fields.billingStreet,
                    zip = fields.billingZip,
                    city = fields.billingCity,
                    country = fields.billingCountry,
                    vat = fields.vatId,
                    email = fields.billingEmail
                ),
                FieldGroup.CompanyFields(
                    fieldSettings = fields.company,
                ),
            )
        }

        // The first filter drops groups whose fields are all hidden. The second keeps only address
        // and company groups when fullMode is true, keeping their order. Example: FULL mode with
        // fullMode=true and all groups visible gives [AddressFields, CompanyFields]. In ANONYMOUS
        // mode the second filter changes nothing.
        groups
            .filter { group -> group.fields.any { !it.isHidden } }
            .filter { group -> !fullMode || group is FieldGroup.AddressFields || group is FieldGroup.CompanyFields }
    }

    /** Backing field for the profile [EditUserProfilePageState]. */
    private val profileLiveData = MutableLiveData<EditUserProfilePageState>(
        EditUserProfilePageState(
            fieldStatus = questions.associateWith { field -> field.fields.filter { !it.isHidden }.map { ProfileField(it) } },
            userProfile = originalProfile
        )
    )

    /** Holds the user's answers. */
    private val answersLiveData = MutableLiveData<List<UserAnswer>>(emptyList())

    /** Holds the current page's position. */
    private val pager = EditUserProfilePageUIState(0)

    /** Sends the page's effects such as switching pages. */
    private val effectChannel = Channel<ProfilePageAction>(Channel.BUFFERED)

    /** Lets the view observe the events fired by the page. */
    private val effectFlow = effectChannel.receiveAsFlow()

    /** Exposed to the page's view for detecting the [fullMode]. */
    val isFullMode = fullMode

    /** Exposes the ViewModel's [EditUserProfilePageState]. */
    val profileState: LiveData<EditUserProfilePageState>
        get() = profileLiveData

    /** Exposes the user's answers. */
    val answersState: LiveData<List<UserAnswer>>
        get() = answersLiveData

    /** Exposes the view's events. */
    val effects: Flow<ProfilePageAction>
        get() = effectFlow

    /**
     * Single entry point for view input; each event is routed to exactly one handler below.
     */
    override fun onEvent(event: FormEvents) {
        when (event) {
            FormEvents.Save -> saveProfile()
            FormEvents.NextPage -> goNextPage()
            FormEvents.PreviousPage -> goPreviousPage()
            is FormEvents.Submit -> submitEvent(event)
            is FormEvents.PageSelected -> selectPage(event)
            is FormEvents.BasicInfoEvent -> updateNames(event)
            is FormEvents.ContactEvent -> updateContact(event)
            is FormEvents.SocialItemEvent -> updateSocials(event)
            is FormEvents.ToggleInterest -> toggleInterest(event)
            is FormEvents.UploadImage -> uploadImage(event)
            is FormEvents.UpdateLogo -> updateLogo(event)
            is FormEvents.HandleCustomAnswer -> handleCustomAnswer(event)
            is FormEvents.RemoveAnswer -> removeAnswer(event)
            is FormEvents.HandleAnswer -> handleAnswer(event)
        }
    }

    /** Whether the current profile is equal to the original profile. */
    private fun isCurrentProfile(state: EditUserProfilePageState?) =
        state?.userProfile == originalProfile

    /**
     * Returns given value when length is within the given [limit]. Else, `null` is returned.
     */
    private fun limitOrNull(value: String?, limit: Int): String? {
        // Over-long input yields null instead of a truncated string, so callers fall back to the
        // old value. Example: with limit 50, a 51-character value is rejected, while a
        // 50-character or empty value is kept.
        return when {
            value == null -> null
            value.length > limit -> null
            else -> value
        }
    }

    /**
     * Helper for limiting a list by its size.
     */
    private fun limitListOrNull(list: List<String>?, limit: Int): List<String>? {
        // Same rule for lists, by element count: with limit 3, a list of 4 gives null and callers
        // keep the old list.
        return when {
            list == null -> null
            list.size > limit -> null
            else -> list
        }
    }

    private fun setProfile(state: EditUserProfilePageState) {
        // Clears savePressed so that a later save-time validation starts from a reset flag.
        profileLiveData.value = state.copy(savePressed = false)
    }

    /** Runs the input validator on the current page. */
    private fun publishState() {

        // Validates only the group on the current page, with savePressed false, so invalid markers
        // are refreshed after each edit without jumping pages.
        val checker = inputValidator.PageSelectionController(profileLiveData)
        checker.selectPage(questions[pager.currentPagePosition], false)
    }

    private fun showToast() {
        // Shown when a question's answer limit is reached; the text comes from
        // StringIds.maxAnswersReached.
        Toast.makeText(
            AppGlobals.database.contextProvider().context,
            StringIds.maxAnswersReached,
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun sendSelectPageViewEffect() {

        // send suspends, so it runs in viewModelScope; the buffered channel keeps effects queued
        // until the view collects effects.
        viewModelScope.launch {
            effectChannel.send(ProfilePageAction.SelectPage(pager.currentPagePosition))
        }
    }

    private fun goNextPage() {

        // Only the current group is checked; any group reported invalid blocks moving forward.
        val checker = inputValidator.PageSelectionController(profileLiveData)
        checker.selectPages(arrayOf(questions[pager.currentPagePosition]), savePressed = false)

        if (checker.hasSelectedPages()) return

        // Wraps around: with 3 groups, position 2 goes to 0.
        pager.currentPagePosition =
            if (pager.currentPagePosition >= questions.lastIndex) 0 else pager.currentPagePosition + 1

        sendSelectPageViewEffect()
    }

    private fun goPreviousPage() {

        // Going back skips validation and hides invalid-input markers, so the user can always
        // leave an invalid page backwards.
        profileLiveData.value = profileLiveData.value?.copy(showInvalidInput = false)
        // Wraps around: position 0 goes to lastIndex, e.g. 2 with 3 groups.
        pager.currentPagePosition =
            if (pager.currentPagePosition <= 0) questions.lastIndex else pager.currentPagePosition - 1

        sendSelectPageViewEffect()
    }

    /**
     * Anonymous path: the profile is only persisted through the store, then the view is told to
     * confirm.
     */
    private suspend fun sendSaveProfileEffect(state: EditUserProfilePageState) {

        userProfileHelper.saveUserProfile(state.userProfile)
        effectChannel.send(ProfilePageAction.Confirm.INSTANCE)
    }

    private suspend fun saveRemoteProfile(state: EditUserProfilePageState) {

        // Sends both the original and the edited profile, with socials passed through
        // urlifySocials. launchIn starts collection in viewModelScope, so this function returns
        // before the update finishes.
        updateUserProfileInteractor.execute(
            originalProfile,
            state.userProfile.urlifySocials()
        ).onEach { dataState ->

            state.handleDataStateDialog(dataState.message)

            // An emission carrying data counts as success: other listeners are notified through
            // the EventBus, and the view is confirmed.
            dataState.data?.let {

                EventBus.getDefault().post(MatchProfileChangedEvent(true))
                effectChannel.send(ProfilePageAction.Confirm.INSTANCE)

            } ?: run {
                // Until data arrives, only the loading flag changes, applied to the state captured
                // when save was pressed, so edits made meanwhile are overwritten.
                profileLiveData.value = state.copy(isLoading = dataState.isLoading)
            }

        }.launchIn(viewModelScope)
    }

    /**
     * This method delegates saving the profile depending on the [mode], which
     * is either [ProfileDisplayMode.ANONYMOUS] or [ProfileDisplayMode.FULL].
     *
     * A validation is done by a Checker that updates the UI invalid state according
     * to the current question groups.
     */
    private fun saveProfile() = viewModelScope.launch {

        // Without a state there is nothing to validate or save.
        val state = profileLiveData.value ?: return@launch

        setProfile(state)

        val checker = inputValidator.PageSelectionController(profileLiveData)
        // Validates every group with savePressed true, so the checker can mark all invalid inputs
        // at once.
        checker.selectPages(questions.toTypedArray(), savePressed = true)

        if (checker.hasSelectedPages()) {

            // indexOf gives -1 when the reported group is not in questions; then no page switch is
            // sent, but the save is still aborted.
            val newPageIndex = questions.indexOf(checker.currentPageType)
            if (newPageIndex in 0..questions.lastIndex) {
                effectChannel.send(ProfilePageAction.SelectPage(newPageIndex))
            }
            return@launch
        }

        // An unchanged profile (compared with ==) is confirmed without any local or remote write.
        if (isCurrentProfile(state)) {
            effectChannel.send(ProfilePageAction.Confirm.INSTANCE)
            return@launch
        }

        when (mode) {
            ProfileDisplayMode.ANONYMOUS -> sendSaveProfileEffect(state)
            ProfileDisplayMode.FULL -> saveRemoteProfile(state)
        }
    }

    private fun submitEvent(event: FormEvents.Submit) = viewModelScope.launch {

        // Confirm when forced or nothing changed; otherwise Dismiss is sent, leaving any
        // unsaved-changes handling to the view.
        effectChannel.send(
            if (event.isForced || isCurrentProfile(profileState.value))
                ProfilePageAction.Confirm.INSTANCE
            else
                ProfilePageAction.Dismiss.INSTANCE
        )
    }

    private fun selectPage(event: FormEvents.PageSelected) {
        // Clamps out-of-range positions: with 3 groups, 7 becomes 2 and -1 becomes 0.
        pager.currentPagePosition = event.position.coerceIn(0, questions.lastIndex)
        sendSelectPageViewEffect()
    }

    /**
     * answersLiveData holds answers that carry a free-text value and were taken out of the
     * profile. The branches below move such answers into or out of that list when an option is
     * toggled, so a typed value can be shown again.
     */
    private fun handleAnswer(event: FormEvents.HandleAnswer) {

        // Ignored while no page state exists.
        val value = profileLiveData.value ?: return

        val oldProfile = value.userProfile
        val userAnswer = UserAnswer(event.questionId, event.optionId, event.value)
        val answers = oldProfile.answers
        // Snapshot taken before any branch writes answersLiveData; the later reads of
        // answersLiveData.value see the updated list.
        val newestAnswers = answersLiveData.value
        // The exact triple of question, option and value already being present means this event
        // toggles the answer off.
        val included = answers.any { it == userAnswer }
        // Counts answers already given to this question; the limit checks below compare against
        // this count.
        val existingAnswers = answers.count { it.userQuestionId == event.questionId }
        val newAnswers = when {

            included -> {

                val newAnswers = answers.toMutableList()

                if (event.value != null) {
                    // Cannot fail here: the answer was found by equality, and its value is
                    // non-null, so a matching element exists.
                    val answer = newAnswers.first { it.value != null && it == userAnswer }
                    answersLiveData.value = newestAnswers?.plus(answer)
                }

                newAnswers.remove(userAnswer)
                newAnswers
            }
            // Single-answer question that is already answered: the new answer replaces the old
            // one.
            event.maxAnswers == 1 && existingAnswers > 0 -> {

                val existingAnswer = answers.first { it.userQuestionId == event.questionId }
                val newAnswers = answers.toMutableList()

                // A multiple-type event without a value leaves the answers unchanged in this
                // branch.
                if (!event.isMultiple || event.value != null) {

                    if (!event.isMultiple) {

                        // Keeps the replaced answer's text, if it had one, in answersLiveData
                        // before it leaves the profile.
                        val answer =
                            newAnswers.firstOrNull { it.value != null && it == existingAnswer }

                        answer?.let {
                            answersLiveData.value = newestAnswers?.plus(it)
                        }
                    }

                    if (event.value != null) {
                        // Reads answersLiveData.value rather than the snapshot, so the entry
                        // appended just above is kept while the new answer is taken out of the
                        // list.
                        answersLiveData.value = answersLiveData.value?.minus(userAnswer)
                    }

                    newAnswers.remove(existingAnswer)
                    newAnswers.add(userAnswer)
                }
                newAnswers
            }

            // Limit reached. Example: maxAnswers 3 with 3 answers shows the toast and leaves the
            // answers unchanged; with 2 answers the else branch adds the new one.
            event.maxAnswers > 1 && existingAnswers == event.maxAnswers -> {

                showToast()
                answers
            }

            else -> {

                val newAnswers = answers.toMutableList()

                // As above, a multiple-type event without a value adds nothing.
                if (!event.isMultiple || event.value != null) {

                    answersLiveData.value = newestAnswers?.minus(userAnswer)
                    newAnswers.add(userAnswer)
                }

                newAnswers
            }
        }

        val newProfile = oldProfile.copy(answers = newAnswers)
        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }

    /**
     * Removes every answer to the question that carries a value from the profile, but only the
     * first such entry for the question from answersLiveData.
     */
    private fun removeAnswer(event: FormEvents.RemoveAnswer) {

        val value = profileLiveData.value ?: return

        val oldProfile = value.userProfile
        val answers = oldProfile.answers
        val newestAnswers = answersLiveData.value

        val newAnswers = answers.filterNot {
            it.userQuestionId == event.questionId && it.value != null
        }

        val answer = newestAnswers?.firstOrNull {
            it.userQuestionId == event.questionId && it.value != null
        }

        if (answer != null) {
            answersLiveData.value = newestAnswers?.minus(answer)
        }

        val newProfile = oldProfile.copy(answers = newAnswers)
        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }

    /**
     * The profile's valued answers for this question are replaced by at most one custom answer;
     * existingAnswers then counts only the option answers left.
     */
    private fun handleCustomAnswer(event: FormEvents.HandleCustomAnswer) {

        val value = profileLiveData.value ?: return

        val oldProfile = value.userProfile
        val answers = oldProfile.answers
        val newestAnswers = answersLiveData.value
        val currentValue =
            newestAnswers?.firstOrNull { it.userQuestionId == event.questionId && it.value != null }
        val newAnswers = answers
            .filterNot { it.userQuestionId == event.questionId && it.value != null }
            .toMutableList()
        val existingAnswers = newAnswers.count { it.userQuestionId == event.questionId }
        // Empty text clears the custom answer from the profile and from answersLiveData.
        val hasValue = event.text.isNotEmpty()
        val finalAnswers =
            if (!hasValue) {

                if (currentValue != null) {
                    answersLiveData.value = newestAnswers?.minus(currentValue)
                }

                newAnswers
            } else {

                // Over-long text is truncated rather than rejected: with limit 100, a
                // 130-character text keeps its first 100 characters.
                val text = limitOrNull(event.text, UserProfile.limits.customAnswer)
                    ?: event.text.substring(0, UserProfile.limits.customAnswer)
                val userAnswer = UserAnswer(event.questionId, null, text)

                when {

                    // Single-answer question: all answers to it, option answers included, are
                    // replaced by the custom text.
                    event.maxAnswers == 1 -> {

                        val collection = answers.filterNot {
                            it.userQuestionId == event.questionId
                        }

                        if (currentValue != null) {
                            answersLiveData.value = newestAnswers?.minus(currentValue)
                        }

                        collection.plus(userAnswer)
                    }

                    // A maxAnswers of 0 skips this check. When the option answers already fill the
                    // limit, the text is held only in answersLiveData and kept out of the profile.
                    // The toast is shown only when no text was held before.
                    event.maxAnswers != 0 && event.maxAnswers <= existingAnswers -> {

                        if (currentValue == null) {
                            showToast()
                            answersLiveData.value = newestAnswers?.plus(userAnswer)
                        } else {
                            answersLiveData.value = newestAnswers?.minus(currentValue)?.plus(userAnswer)
                        }

                        newAnswers
                    }

                    // A previously held text is replaced by the new one; the profile's answers are
                    // left as filtered above, without this text.
                    currentValue != null -> {
                        answersLiveData.value = newestAnswers?.minus(currentValue)?.plus(userAnswer)
                        newAnswers
                    }

                    else -> newAnswers.plus(userAnswer)
                }
            }

        val newProfile = oldProfile.copy(answers = finalAnswers)
        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }

    private fun toggleInterest(event: FormEvents.ToggleInterest) {

        val value = profileLiveData.value ?: return
        val oldProfile = value.userProfile

        // Toggles membership: a present interest is removed, and a missing one is added; the
        // result is always a set.
        val newInterests =
            if (oldProfile.interests.contains(event.interest)) {
                oldProfile.interests.filterNot { it == event.interest }.toSet()
            } else {
                oldProfile.interests.toMutableSet().apply { add(event.interest) }
            }

        val newProfile = oldProfile.copy(interests = newInterests)
        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }

    private fun updateLogo(event: FormEvents.UpdateLogo) {

        val value = profileLiveData.value ?: return
        val oldProfile = value.userProfile
        // Sets the URL as given, with no length check, and validation runs afterwards.
        val newProfile = oldProfile.copy(logoUrl = event.url)

        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }

    private fun uploadImage(event: FormEvents.UploadImage) {

        val value = profileLiveData.value ?: return
        // A null uri ends the handler without starting a resize.
        val uri = event.uri ?: return

        // Resizes the chosen image. Each emission rebuilds the state from the one captured at the
        // call, so edits made in the meantime are replaced. logoUrl is taken from the result
        // file's absolute path, or null when the emission carries no data.
        resizeProfileImageInteractor.execute(uri, 468, 468)
            .onEach { dataState ->

                value.handleDataStateDialog(dataState.message)

                profileLiveData.value = value.copy(
                    isLoading = dataState.isLoading,
                    userProfile = value.userProfile.copy(logoUrl = dataState.data?.absolutePath)
                )
            }.launchIn(viewModelScope)

        // Runs right after collection starts, which is before the resized image is stored.
        publishState()
    }

    private fun updateNames(event: FormEvents.BasicInfoEvent) {

        val value = profileLiveData.value ?: return
        val oldProfile = value.userProfile
        // For every field in this handler, a null or over-limit value keeps the old one; an empty
        // string within the limit clears the field.
        val firstName = limitOrNull(event.firstName, UserProfile.limits.name) ?: oldProfile.firstName
        val lastName = limitOrNull(event.lastName, UserProfile.limits.name) ?: oldProfile.lastName
        val position = limitOrNull(event.position, UserProfile.limits.position) ?: oldProfile.position
        val company = limitOrNull(event.company, UserProfile.limits.company) ?: oldProfile.company
        val infotext = limitOrNull(event.infotext, UserProfile.limits.infotext) ?: oldProfile.infotext
        val languages = limitListOrNull(event.languages, UserProfile.limits.languages) ?: oldProfile.languages

        val newProfile = oldProfile.copy(
            firstName = firstName,
            lastName = lastName,
            position = position,
            company = company,
            infotext = infotext,
            languages = languages,
        )

        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }

    private fun updateContact(event: FormEvents.ContactEvent) {

        val value = profileLiveData.value ?: return
        val oldProfile = value.userProfile
        // Same keep-old-on-null-or-too-long rule as in updateNames for phone, area code, address
        // and city.
        val phone = limitOrNull(event.phone, UserProfile.limits.phone) ?: oldProfile.phone
        val areaCode = limitOrNull(event.areaCode, UserProfile.limits.areaCode) ?: oldProfile.areaCode
        val address = limitOrNull(event.address, UserProfile.limits.address) ?: oldProfile.address
        val city = limitOrNull(event.city, UserProfile.limits.city) ?: oldProfile.city
        // Country code has no length limit. A null event value keeps the old code, and a blank
        // result is stored as null, e.g. "  " becomes null.
        val countryCode = (event.countryCode ?: oldProfile.countryCode)?.takeIf { it.isNotBlank() }

        val newProfile = oldProfile.copy(
            phone = phone,
            areaCode = areaCode,
            address = address,
            countryCode = countryCode,
            city = city,
        )

        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }

    private fun updateSocials(event: FormEvents.SocialItemEvent) {

        val value = profileLiveData.value ?: return
        val oldProfile = value.userProfile
        val socialSize = UserProfile.limits.socials
        // Input is trimmed before the length check, so surrounding spaces neither count toward the
        // limit nor get stored; null or too long keeps the old value.
        val facebook = limitOrNull(event.facebook?.trim(), socialSize) ?: oldProfile.facebook
        val twitter = limitOrNull(event.twitter?.trim(), socialSize) ?: oldProfile.twitter
        val linkedin = limitOrNull(event.linkedin?.trim(), socialSize) ?: oldProfile.linkedin
        val xing = limitOrNull(event.xing?.trim(), socialSize) ?: oldProfile.xing
        val youtube = limitOrNull(event.youtube?.trim(), socialSize) ?: oldProfile.youtube
        val pinterest = limitOrNull(event.pinterest?.trim(), socialSize) ?: oldProfile.pinterest
        val instagram = limitOrNull(event.instagram?.trim(), socialSize) ?: oldProfile.instagram

        val newProfile =  oldProfile.copy(
            facebook = facebook,
            twitter = twitter,
            linkedin = linkedin,
            xing = xing,
            youtube = youtube,
            pinterest = pinterest,
            instagram = instagram
        )

        profileLiveData.value = value.copy(userProfile = newProfile)
        publishState()
    }
}
