package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The user's own match profile, stored as JSON in the preferences and sent to the backend as
 * MatchPersonJson. id stays null until the backend registered the profile.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserProfile(
    val id: String? = null,
    val matchActivated: Boolean = false,
    val displayName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val password: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
    val areaCode: String? = null,
    val address: String? = null,
    val countryCode: String? = null,
    val city: String? = null,
    val company: String? = null,
    val position: String? = null,
    val infotext: String? = null,
    val areaOfResponsibility: String? = null,
    val logoUrl: String? = null,
    val facebook: String? = null,
    val twitter: String? = null,
    val linkedin: String? = null,
    val xing: String? = null,
    val youtube: String? = null,
    val pinterest: String? = null,
    val instagram: String? = null,
    val interests: Set<String> = emptySet(),
    val languages: List<String> = emptyList(),
    val answers: List<UserAnswer> = emptyList(),
    val dataPrivacyDocs: List<MatchDataPrivacyDoc>? = null,
    val persona: String? = null,
) {

    /** The id of a registered profile; throws for a profile the backend does not know yet. */
    @get:JsonIgnore
    val requireId: String
        get() = id ?: throw IllegalStateException("user profile has no id")

    @get:JsonIgnore
    val requireEmail: String
        get() = email ?: throw IllegalStateException("user profile has no email")

    /**
     * Social entries given as a plain name become the profile url on that network; entries that
     * already are urls, and empty ones, stay as they are.
     */
    fun urlifySocials(): UserProfile = copy(
        facebook = urlify(facebook, "https://www.facebook.com/"),
        twitter = urlify(twitter, "https://twitter.com/"),
        linkedin = urlify(linkedin, "https://www.linkedin.com/in/"),
        xing = urlify(xing, "https://www.xing.com/profile/"),
        youtube = urlify(youtube, "https://www.youtube.com/"),
        pinterest = urlify(pinterest, "https://www.pinterest.com/"),
        instagram = urlify(instagram, "https://www.instagram.com/"),
    )

    private fun urlify(value: String?, base: String): String? {
        val entry = value?.trim()
        if (entry.isNullOrEmpty() || entry.startsWith("http://") || entry.startsWith("https://")) {
            return value
        }
        // "www.xing.com/x" lacks only the scheme; "@name" and "name" are names on the network.
        return if (entry.contains('.') && entry.contains('/')) "https://$entry" else base + entry.removePrefix("@")
    }

    /** The longest texts (and list sizes) the backend takes for the profile's fields. */
    object Limits {
        const val name = 50
        const val position = 100
        const val company = 100
        const val infotext = 1000
        const val languages = 10
        const val phone = 30
        const val areaCode = 10
        const val address = 100
        const val city = 50
        const val socials = 200
        const val customAnswer = 250
    }

    companion object {
        @JvmField
        val limits = Limits
    }
}
