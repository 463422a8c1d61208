/*
 * Merges a person record and a matchmaking profile into one item for person lists. Most fields
 * take the match profile's value and fall back to the person's. Favourite state and own-profile
 * state come from the app database, matching organizations are queried in the Realm of whichever
 * record is present, and collectCategories turns the flagged category bindings of both records
 * into badges. At least one of the two records must be given.
 */
package de.elmenex.messeapp.core.tools

import app.category2.Category
import app.category2.EntityType2
import app.category2.TypedItem
import app.content.RealmUtils
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import io.realm.Realm
import app.persons.Person
import app.persons.SeriesOfTopicsUser
import matchdata.MatchEntity

class PersonListItem(
    val person: Person?,
    val matchProfile: SeriesOfTopicsUser?
) {

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this check
        // runs before any property below reads the records.
        if (person == null && matchProfile == null) {
            throw IllegalStateException("Either person or matchProfile must be set.")
        }
    }

    /**
     * Uses the person's Realm first and the profile's Realm only when there is no person.
     */
    private val realm = person?.realm ?: matchProfile?.realm

    val firstName = matchProfile?.firstName ?: person?.firstName

    val lastName = matchProfile?.lastName ?: person?.lastName

    private val fullName = RealmUtils.toIndexKey(AppUtils.joinStringsVarargs("", lastName, firstName).trim())

    // A blank name of the match profile falls back to the person's.
    val displayName = matchProfile?.displayName?.let { if (it.isBlank()) null else it } ?: person?.displayName

    val company = matchProfile?.company ?: person?.company

    // Shown below the position and company.
    val department = person?.department

    val website = person?.web

    val fax = person?.fax

    val phone = matchProfile?.phone ?: person?.phone

    val mail = matchProfile?.mail ?: person?.mail

    val infoText = matchProfile?.infoText ?: person?.infoText

    val position = matchProfile?.position ?: person?.position

    val areaOfResponsibility = matchProfile?.areaOfResponsibility

    val pictureUrl = matchProfile?.pictureUrl ?: person?.pictureUrl

    /**
     * valueOf throws when the stored name matches no constant. A missing profile or a missing
     * status name gives UNRELATED.
     */
    val connectionStatus = matchProfile?.connectionStatusName?.let { MatchConnectionStatus.valueOf(it) } ?: MatchConnectionStatus.UNRELATED

    // Whether the user marked the person as favourite (read from the user content Realm on each call).
    val isFavorite: Boolean
        get() = AppGlobals.database.markedItems().use { RealmUtils.isMarked(it, person) }

    // The message of the connection request.
    val note = matchProfile?.requestMessage

    /**
     * Combines the category bindings of both records; toSet drops entries that are equal to each
     * other.
     */
    private val interests = (person?.categoryBindings.orEmpty() + matchProfile?.userProfileCategoryBindings.orEmpty()).toSet()

    val matches = matchProfile?.matchCategoryBindings ?: listOf()

    val relations = person?.personBindings

    // The organizations whose person bindings name the person.
    val matchResults: List<MatchEntity>?
        get() = person?.let { p ->
            realm?.where(MatchEntity::class.java)
                ?.equalTo(RealmUtils.joinPath("personBindings", "person", "realmId"), p.realmId)
                ?.findAll()
        }

    val hasPerson = person != null

    private val hasMatchProfile = matchProfile != null

    /**
     * False without a match profile or without a stored profile, since a null id never equals the
     * profile's id.
     */
    val ownProfile = matchProfile != null &&
        matchProfile.id == AppGlobals.database.userProfileStore.getStoredProfile()?.id

    private val subject = matchProfile ?: person ?: throw IllegalStateException("Either person or matchProfile must be set.")

    /**
     * Returns null when there is no match profile or no name, even after the blank-name fallback.
     */
    fun toUser(): User? {
        val id = matchProfile?.id ?: return null
        val displayName = displayName ?: return null
        return User(
            id,
            displayName,
            pictureUrl
        )
    }

    /**
     * Takes the category ids of flagged interests and expands them with their subcategories. It
     * then loads the Category rows of each entity type that carry a badge, ordered by orderKey.
     */
    fun collectCategories(realm: Realm): List<TypedItem> {
        var matchCategoryItems: List<TypedItem> = listOf()

        val personCategories = interests
            .filter { it.isFlagged }
            .map { it.linkedEntity.categoryId }

        val relevantPersonCategoryIds =
            RealmUtils.withSubcategoryIds(realm, personCategories, EntityType2.PERSON)

        // Expands the same ids again under the SOTUSER type, because interests mixes the bindings
        // of both records.
        val relevantSotUserCategoryIds =
            RealmUtils.withSubcategoryIds(realm, personCategories, EntityType2.SOTUSER)

        val personCategoryItems = realm
            .where(Category::class.java)
            .equalTo("categoryTypeName", EntityType2.PERSON.name)
            .`in`("categoryId", relevantPersonCategoryIds)
            .sort("orderKey")
            .findAll()
            .mapNotNull { it.badge }

        val sotUserCategoryItems = realm
            .where(Category::class.java)
            .equalTo("categoryTypeName", EntityType2.SOTUSER.name)
            .`in`("categoryId", relevantSotUserCategoryIds)
            .sort("orderKey")
            .findAll()
            .mapNotNull { it.badge }

        // Match badges come only from the match profile's flagged bindings and only while
        // matchmaking is enabled; otherwise that part stays empty.
        if (AppGlobals.database.settings.isMatchmakingEnabled()) {
            val matchCategories = matches
                .filter { it.isFlagged }
                .map { it.linkedEntity.categoryId }

            val relevantMatchCategoryIds =
                RealmUtils.withSubcategoryIds(realm, matchCategories, EntityType2.MATCH)

            matchCategoryItems = realm
                .where(Category::class.java)
                .equalTo("categoryTypeName", EntityType2.MATCH.name)
                .`in`("categoryId", relevantMatchCategoryIds)
                .sort("orderKey")
                .findAll()
                .mapNotNull { it.badge }
        }

        // The result order is SOT user badges, then person badges, then match badges.
        return sotUserCategoryItems + personCategoryItems + matchCategoryItems
    }

    /**
     * False when either address is missing, so a mismatch is flagged only when both records have
     * one.
     */
    val mailDiffers = person?.mail.differsIgnoringSpaces(matchProfile?.mail)

    private val phoneDiffers = person?.phone.differsIgnoringSpaces(matchProfile?.phone)

    // True when both values are set and differ, ignoring whitespace and case.
    private fun String?.differsIgnoringSpaces(anotherString: String?) =
        if (this != null && anotherString != null) {
            // For example, "Ab C" and "abc" reduce to "AbC" and "abc", which compare equal, so the
            // result is false.
            val value = this.replace("\\s+".toRegex(), "")
            val otherValue = anotherString.replace("\\s+".toRegex(), "")
            !value.equals(otherValue, ignoreCase = true)
        } else {
            false
        }
}
