/*
 * Extends interest editing with the onboarding steps: choosing a persona and choosing exhibitor
 * organizations to favorite. At construction it snapshots the current exhibitor favorites twice,
 * once as a read-only original and once as an editable copy. `finishOnboarding` saves the persona
 * and profile, then writes favorite changes for the edited and the removed organizations. It then
 * posts an event, schedules a sync and sets the completion preference.
 */
package de.elmenex.messeapp.core.viewmodels

import android.util.Log
import app.content.ContentType
import app.content.RealmUtils
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import events.FavoriteChangedEvent
import favorites.FavoriteChange
import io.realm.Sort
import io.realm.kotlin.where
import java.util.Date
import javax.inject.Inject
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import org.greenrobot.eventbus.EventBus

class OnboardingViewModel @Inject constructor() : InterestsViewModel() {
    /**
     * Editable copy of the favorites; after onboarding its ids are the ones kept or added as
     * favorites.
     */
    val initialOrganizationIds: MutableSet<String>
    /**
     * Original favorites, compared against the edited set to find removals.
     */
    private val favoriteOrganizationIds: Set<String>

    var persona: PersonaItem? = null

    data class PersonaItem(val id: String, val icon: Int, val iconInactive: Int, val title: String, val description: String?, val linkedRootInterestIds: List<String>)

    init {
        with(AppGlobals.getDatabase().activityHolder.activity) {
            // Empty when there is no activity or Realm.
            favoriteOrganizationIds =
                this?.realm?.let {
                    RealmUtils.getFavoriteIdArray(it, ContentType.EXHIBITOR).toSet()
                } ?: emptySet()
        }
        initialOrganizationIds = favoriteOrganizationIds.toMutableSet()
    }

    /** True once a persona is chosen; until then the onboarding goes back to the persona screen. */
    fun isComplete(): Boolean = persona != null

    fun finishOnboarding() {
        // Persona goes first: `saveProfile` re-reads the stored profile, so the persona just saved
        // is carried into its copy.
        savePersona()
        saveProfile()

        val activityRealm = AppGlobals.getDatabase().activityHolder.activity?.realm
        // Returning here keeps the saved profile but skips favorites, the event, the sync and the
        // completion flag.
        if (activityRealm == null) {
            Log.w(TAG, "Organization favorites not saved, activity was null.")
            return
        }
        with(ExhibitorStore.builder().setRealm(activityRealm).build()) {
            cacheRealm.executeTransaction {
                // Each kept or added organization gets a `FavoriteChange` with the current time
                // and the flag false; a record is created if none exists.
                resolveOrganizationIds(initialOrganizationIds).forEach { orgaId ->
                    findOrCreateById(orgaId).favoriteChange = FavoriteChange(
                        Date().time,
                        false
                    )
                }
            }
            // Original minus edited: with original {x, y} and edited {y, z}, only x is removed.
            val removedOrganizationIds =
                favoriteOrganizationIds.toMutableSet().apply { removeAll(initialOrganizationIds) }
            cacheRealm.executeTransaction {
                // The removed organizations get the flag true, in a second, separate transaction.
                resolveOrganizationIds(removedOrganizationIds).forEach { orgaId ->
                    findOrCreateById(orgaId).favoriteChange = FavoriteChange(
                        Date().time,
                        true
                    )
                }
            }
        }
        EventBus.getDefault().post(FavoriteChangedEvent())

        AppGlobals.getDatabase().syncService.scheduleSyncNow()

        // Set last, so it is written only when every earlier step was reached.
        AppUtils.getPreferences().edit().putBoolean("OnboardingCompleted", true).apply()
    }

    /**
     * Lists exhibitors bound to a selected root, sorted by `level` descending and then by
     * `orderKey`. In two-level mode the path goes through `parentCategory`, because exhibitors are
     * matched to children whose parent id is the root.
     */
    fun getExhibitors(): List<MatchEntity> {
        val exhibitorsRealm = AppGlobals.getDatabase().activityHolder.activity?.realm ?: return emptyList()

        return exhibitorsRealm.where<MatchEntity>()
            .`in`(
                RealmUtils.joinPath(
                    *listOfNotNull(
                        "categoryBindings",
                        "category",
                        if (this.hasMatchCategories()) "parentCategory" else null,
                        "categoryId"
                    ).toTypedArray()
                ),
                rootInterestIds.toTypedArray()
            )
            .sort(arrayOf("level", "orderKey"), arrayOf(Sort.DESCENDING, Sort.ASCENDING))
            .findAll()
    }

    /**
     * With match categories, keeps only the organizations linked to a selected root interest.
     */
    fun resolveOrganizationIds(organizationIds: Set<String>): Set<String> {
        // In flat mode the ids pass through unfiltered.
        if (!hasMatchCategories())
            return organizationIds

        // Empty when there is no Realm, so no favorite changes get written.
        val exhibitorsRealm = AppGlobals.getDatabase().activityHolder.activity?.realm
            ?: return emptySet()

        return exhibitorsRealm.where<MatchEntity>()
            .`in`("realmId", organizationIds.toTypedArray())
            .`in`(
                RealmUtils.joinPath(
                    "categoryBindings", "category", "parentCategory", "categoryId"
                ),
                rootInterestIds.toTypedArray()
            )
            .findAll()
            .map { it.realmId }
            .toSet()
    }

    /**
     * Keeps every other profile field; a null persona stores a null id.
     */
    private fun savePersona() {
        val userProfile = userProfileHelper.getStoredProfile() ?: UserProfile()
        userProfileHelper.saveUserProfile(userProfile.copy(persona = persona?.id))
    }

    companion object {
        private const val TAG = "OnboardingViewModel"
    }
}
