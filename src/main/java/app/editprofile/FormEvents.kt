/*
 * Defines a closed set of form events. Navigation and save commands are singletons and each kind
 * of edit is a data class, so a handler can match them exhaustively with when. Data class equality
 * makes two events with the same values equal.
 */
package app.editprofile

import android.net.Uri

/**
 * What the profile pages report to EditUserProfileViewModel. Text events carry only the edited
 * values; the others stay null.
 */
sealed class FormEvents {

    /**
     * The commands carry no data, so one shared instance each is enough and equality is identity.
     */
    object Save : FormEvents()

    object NextPage : FormEvents()

    object PreviousPage : FormEvents()

    /** Leave the form; [isForced] leaves even with unsaved changes. */
    data class Submit(val isForced: Boolean = false) : FormEvents()

    data class PageSelected(val position: Int) : FormEvents()

    /**
     * Each field defaults to null, so a page can send, for example, BasicInfoEvent(firstName =
     * "Ann") and leave every other value null.
     */
    data class BasicInfoEvent(
        val firstName: String? = null,
        val lastName: String? = null,
        val position: String? = null,
        val company: String? = null,
        val infotext: String? = null,
        val languages: List<String>? = null,
    ) : FormEvents()

    data class ContactEvent(
        val phone: String? = null,
        val areaCode: String? = null,
        val address: String? = null,
        val city: String? = null,
        val countryCode: String? = null,
    ) : FormEvents()

    data class SocialItemEvent(
        val facebook: String? = null,
        val twitter: String? = null,
        val linkedin: String? = null,
        val xing: String? = null,
        val youtube: String? = null,
        val pinterest: String? = null,
        val instagram: String? = null,
    ) : FormEvents()

    data class ToggleInterest(val interest: String) : FormEvents()

    data class UploadImage(val uri: Uri?) : FormEvents()

    data class UpdateLogo(val url: String?) : FormEvents()

    /**
     * optionId and value are both nullable. The question's maxAnswers and isMultiple travel in the
     * same event, so the receiver gets the question's answer rules along with the answer.
     */
    data class HandleAnswer(
        val questionId: String,
        val optionId: String?,
        val value: String?,
        val maxAnswers: Int,
        val isMultiple: Boolean,
    ) : FormEvents()

    /**
     * Unlike HandleAnswer, the text here is never null.
     */
    data class HandleCustomAnswer(val questionId: String, val text: String, val maxAnswers: Int) : FormEvents()

    data class RemoveAnswer(val questionId: String) : FormEvents()
}
