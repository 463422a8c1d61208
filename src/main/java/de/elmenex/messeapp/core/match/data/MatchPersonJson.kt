/*
 * Maps one match person between its JSON form and two app models: SeriesOfTopicsUser for list and
 * search use, and UserProfile for the editable profile. Jackson reads records through the
 * annotated constructor and writes them with the same property names. toUserProfile merges an
 * incoming record into a profile the caller already holds. fromUserProfile goes the other way,
 * building the record to write from that profile.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import app.persons.SeriesOfTopicsUser
import app.text.StringUtils
/**
 * Unknown JSON properties are skipped on read rather than failing. On write, null properties are
 * left out, so the fields that fromUserProfile sets to null (logoUrl, categories, requestMessage
 * and the rest) never appear in the output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MatchPersonJson @JsonCreator constructor(
    @JsonProperty("id") val id: String,
    @JsonProperty("displayName") val displayName: String?,
    @JsonProperty("firstName") val firstName: String?,
    @JsonProperty("lastName") val lastName: String?,
    @JsonProperty("matchActive") val matchActive: Boolean?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("phone") val phone: String?,
    @JsonProperty("mobile") val mobile: String?,
    @JsonProperty("postalCode") val postalCode: String?,
    @JsonProperty("adress1") val adress1: String?,
    @JsonProperty("countrycode") val countrycode: String?,
    @JsonProperty("city") val city: String?,
    @JsonProperty("company") val company: String?,
    @JsonProperty("position") val position: String?,
    @JsonProperty("infotext") val infotext: String?,
    @JsonProperty("areaOfResponsibility") val areaOfResponsibility: String?,
    @JsonProperty("logoUrl") val logoUrl: String?,
    @JsonProperty("categories") val categories: List<String>?,
    @JsonProperty("facebook") val facebook: String?,
    @JsonProperty("twitter") val twitter: String?,
    @JsonProperty("linkedIn") val linkedIn: String?,
    @JsonProperty("xing") val xing: String?,
    @JsonProperty("youTube") val youTube: String?,
    @JsonProperty("pinterest") val pinterest: String?,
    @JsonProperty("instagram") val instagram: String?,
    @JsonProperty("interests") val interests: List<String>?,
    @JsonProperty("languages") val languages: List<String>?,
    @JsonProperty("requestMessage") val requestMessage: String?,
    @JsonProperty("myConnectionStatus") val myConnectionStatus: MatchConnectionStatus?,
    @JsonProperty("myConnectionViewed") val myConnectionViewed: Boolean?,
    @JsonProperty("connectedSotUsers") val connectedSotUsers: List<String>?,
    @JsonProperty("person") val person: String?,
    @JsonProperty("isChatMuted") val isChatMuted: Boolean?,
    @JsonProperty("answers") val answers: Map<String, List<UserAnswerJson>>?,
) {

    // Most text fields are trimmed on the way in. pictureUrl and requestMessage are copied
    // unchanged. Mobile, address, the social links, interests, languages and answers are not
    // carried over to the user.
    fun toSeriesOfTopicUser(): SeriesOfTopicsUser = SeriesOfTopicsUser().also { user ->
        user.realmId = id
        user.firstName = firstName?.trim()
        user.lastName = lastName?.trim()
        user.company = company?.trim()
        user.mail = email?.trim()
        user.phone = phone?.trim()
        user.position = position?.trim()
        user.infoText = infotext?.trim()
        user.areaOfResponsibility = areaOfResponsibility?.trim()
        user.pictureUrl = logoUrl
        // The status is stored as the enum constant's name, or null when the record has no status.
        user.connectionStatusName = myConnectionStatus?.name
        user.requestMessage = requestMessage
        // lowerCaseSearchString holds the lowercased parts of displayName joined by ";". displayName is
        // passed on even when null.
        user.lowerCaseSearchString = StringUtils.extractPartsWithCapitalUmlauts(displayName).joinToString(";") { it.lowercase() }
    }

    // The result is a copy of existingUserProfile. Fields not listed in the copy call keep their
    // old values. Every listed field is overwritten, even with null, so a missing phone in the
    // JSON clears the stored phone. The two exceptions are matchActivated, which falls back to
    // false when matchActive is null, and languages, which becomes an empty list.
    fun toUserProfile(existingUserProfile: UserProfile): UserProfile {
        // Incoming interests are added to the existing ones instead of replacing them. A null list
        // adds nothing.
        val updatedInterests = existingUserProfile.interests + this.interests.orEmpty()
        // The answer map is flattened into one UserAnswer per entry, each tagged with its map key
        // as the question id. For example, {"q1": [A, B]} becomes [UserAnswer("q1", A.optionId,
        // A.value), UserAnswer("q1", B.optionId, B.value)]. A null or empty map keeps the existing
        // answers, so an incoming record cannot clear them.
        val updatedAnswers = answers?.takeIf { answers.isNotEmpty() }?.flatMap { (questionId, answers) ->
            answers.map { UserAnswer(questionId, it.optionId, it.value) }
        } ?: existingUserProfile.answers

        return existingUserProfile.copy(
            id = id,
            matchActivated = matchActive ?: false,
            displayName = displayName,
            firstName = firstName,
            lastName = lastName,
            email = email,
            phone = phone,
            mobile = mobile,
            areaCode = postalCode,
            address = adress1,
            countryCode = countrycode,
            city = city,
            company = company,
            position = position,
            infotext = infotext,
            areaOfResponsibility = areaOfResponsibility,
            logoUrl = logoUrl,
            facebook = facebook,
            twitter = twitter,
            linkedin = linkedIn,
            xing = xing,
            youtube = youTube,
            pinterest = pinterest,
            instagram = instagram,
            interests = updatedInterests,
            languages = this.languages.orEmpty(),
            answers = updatedAnswers,
        )
    }

    companion object {
        /**
         * The id comes from requireId. Most text fields are trimmed, but email and countryCode
         * pass through unchanged. Properties with no profile counterpart are set to null, so
         * serialization drops them. Answers are regrouped by question id, keeping their order:
         * [q1/o1, q2/o3, q1/o2] becomes {q1: [o1, o2], q2: [o3]}, which is the shape toUserProfile
         * flattens again.
         */
        fun fromUserProfile(userProfile: UserProfile): MatchPersonJson = MatchPersonJson(
            id = userProfile.requireId,
            displayName = userProfile.displayName?.trim(),
            firstName = userProfile.firstName?.trim(),
            lastName = userProfile.lastName?.trim(),
            matchActive = userProfile.matchActivated,
            email = userProfile.email,
            phone = userProfile.phone?.trim(),
            mobile = userProfile.mobile?.trim(),
            postalCode = userProfile.areaCode?.trim(),
            adress1 = userProfile.address?.trim(),
            countrycode = userProfile.countryCode,
            city = userProfile.city?.trim(),
            company = userProfile.company?.trim(),
            position = userProfile.position?.trim(),
            infotext = userProfile.infotext?.trim(),
            areaOfResponsibility = userProfile.areaOfResponsibility?.trim(),
            logoUrl = null,
            categories = null,
            facebook = userProfile.facebook?.trim(),
            twitter = userProfile.twitter?.trim(),
            linkedIn = userProfile.linkedin?.trim(),
            xing = userProfile.xing?.trim(),
            youTube = userProfile.youtube?.trim(),
            pinterest = userProfile.pinterest?.trim(),
            instagram = userProfile.instagram?.trim(),
            interests = userProfile.interests.toList(),
            languages = userProfile.languages,
            requestMessage = null,
            myConnectionStatus = null,
            myConnectionViewed = null,
            connectedSotUsers = null,
            person = null,
            isChatMuted = null,
            answers = userProfile.answers.groupBy { it.userQuestionId }
                .mapValues { entry -> entry.value.map { answer -> UserAnswerJson(answer.userAnswerOptionId, answer.value) } },
        )
    }
}
