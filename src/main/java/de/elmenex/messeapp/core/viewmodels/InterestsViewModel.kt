/*
 * Holds a user's interest choices in memory while they are edited and writes them back to the
 * stored profile. Interests are two-level only when the activity Realm has match categories with a
 * non-synthetic parent: child interests are grouped under their root category ids. Otherwise the
 * profile's interests are a flat set of root ids. Construction reads the stored profile into
 * `rootInterestIds` and `interestsByRoot`. The add, remove and set methods then change that state,
 * the query methods read it, and `saveProfile` persists it locally and, when logged in, to the
 * backend.
 */
package de.elmenex.messeapp.core.viewmodels

import androidx.lifecycle.ViewModel
import app.category2.Category
import app.category2.EntityType2
import app.content.RealmUtils
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.match.data.UserProfile
import events.MatchProfileChangedEvent
import io.realm.kotlin.where
import javax.inject.Inject
import app.match.BackendHelper
import org.greenrobot.eventbus.EventBus

open class InterestsViewModel @Inject constructor() : ViewModel() {
    protected val userProfileHelper = AppGlobals.getDatabase().userProfileStore
    /**
     * Declared before `profileInterests` and `interestsByRoot` because their initializers call
     * `hasMatchCategories()` and need this delegate to exist already. The query runs once, so
     * later Realm changes do not flip the mode.
     */
    private val matchCategoriesFlag by lazy {
        queryHasMatchCategories()
    }

    /**
     * With match categories, the stored child interests are reduced to their parents' ids, so
     * stored children a1 and a2 under root A give {A}. Without them, the stored ids already are
     * roots.
     */
    private val profileInterests =
        userProfileHelper.getStoredProfile()?.let {
            if (hasMatchCategories())
                userProfileHelper.getInterestCategories(it).mapNotNull { r -> r.parentCategory?.categoryId }
            else
                it.interests
        }?.toSet() ?: emptySet()
    /**
     * The raw stored ids, used only to rebuild the per-root child map below.
     */
    private val savedInterests = userProfileHelper.getStoredProfile()?.interests ?: emptySet()
    /**
     * The editable root selection that `fetchRootInterests`, `getSelectedInterests` and subclasses
     * filter on.
     */
    val rootInterestIds = profileInterests.toMutableSet()
    /**
     * Interest category ids by root category id.
     */
    private val interestsByRoot: MutableMap<String, MutableSet<String>> =
        if (!hasMatchCategories()) mutableMapOf() else
            AppGlobals.getDatabase().activityHolder.activity?.realm?.let { realm ->
                realm.where<Category>()
                    .equalTo("categoryTypeName", EntityType2.MATCH.name)
                    .`in`("categoryId", savedInterests.toTypedArray())
                    .`in`(RealmUtils.joinPath("parentCategory", "categoryId"), rootInterestIds.toTypedArray())
                    .findAll()
                    .groupBy { it.parentCategory?.categoryId }
                    .mapNotNull { r ->
                        r.key?.let { root ->
                            root to r.value.map { interest -> interest.categoryId }.toMutableSet()
                        }
                    }.toMap(mutableMapOf())
            } ?: mutableMapOf()

    /**
     * True only if at least one match category has a non-null parent that is not synthetic. It is
     * false when there is no activity Realm.
     */
    private fun queryHasMatchCategories(): Boolean {
        val activityRealm = AppGlobals.getDatabase().activityHolder.activity?.realm ?: return false
        return activityRealm.where<Category>().equalTo(
            "categoryTypeName",
            EntityType2.MATCH.name
        )
            .isNotNull("parentCategory")
            .equalTo(RealmUtils.joinPath("parentCategory", "synthetic"), false)
            .findFirst() != null
    }

    /**
     * Lists the non-synthetic match categories sorted by `orderKey`. With `filter` set it lists
     * only the chosen roots.
     */
    fun fetchRootInterests(filter: Boolean = true) : List<Category> {
        val activityRealm =
            AppGlobals.getDatabase().activityHolder.activity?.realm ?: return emptyList()

        val query = activityRealm.where<Category>()
            .equalTo("categoryTypeName", EntityType2.MATCH.name)
            .equalTo("synthetic", false)
        // An empty selection adds no restriction, so every root is returned rather than none.
        if (filter && rootInterestIds.isNotEmpty()) {
            query.`in`("categoryId", rootInterestIds.toTypedArray())
        }

        return query.sort("orderKey")
            .findAll()
            .let { result ->
                if (hasMatchCategories())
                    // In two-level mode only top-level categories or children of confirmed parents
                    // stay. In flat mode only categories without children are kept.
                    result.filter { it.parentCategory == null || it.parentCategory!!.isConfirmed }
                else
                    result.filter { it.children.isEmpty() }
            }
    }

    /**
     * Children count only while their root is still selected, so deselecting a root hides its
     * children without deleting them, and reselecting brings them back.
     */
    fun getSelectedInterests(): Set<String> {
        return interestsByRoot.filter { r -> r.key in rootInterestIds }.flatMap { it.value }
            .toSet()
    }

    fun addInterest(interest: Category) {
        // Categories without a parent cannot be grouped and are ignored.
        val root = interest.parentCategory?.categoryId ?: return
        if (root !in interestsByRoot) {
            interestsByRoot[root] = mutableSetOf()
        }
        interestsByRoot[root]!!.add(interest.categoryId)
    }

    fun removeInterest(interest: Category) {
        // Does nothing when the root has no tracked set.
        interest.parentCategory?.categoryId?.let { root ->
            interestsByRoot[root]?.remove(interest.categoryId)
        }
    }

    fun isInterestSelected(interest: Category): Boolean {
        // False for parentless categories or roots that have no tracked set.
        return interest.parentCategory?.categoryId?.let { root ->
            (interestsByRoot[root])?.contains(interest.categoryId)
        } ?: false
    }

    fun isRootSelected(rootInterest: Category): Boolean {
        return rootInterestIds.contains(rootInterest.categoryId)
    }

    fun addRootInterest(rootInterest: Category) {
        rootInterestIds.add(rootInterest.categoryId)
    }

    fun removeRootInterest(rootInterest: Category) {
        rootInterestIds.remove(rootInterest.categoryId)
    }

    fun saveProfile() {
        val userProfile = userProfileHelper.getStoredProfile() ?: UserProfile()

        // Replaces only `interests` on a copy of the stored profile (or a new one). It stores
        // child ids in two-level mode and root ids otherwise. The local save happens before any
        // backend call.
        val interestsProfile = userProfile.copy(interests = if (hasMatchCategories()) getSelectedInterests() else rootInterestIds)
        userProfileHelper.saveUserProfile(interestsProfile)

        if(BackendHelper.isLoggedIn()) {
            BackendHelper.updateUserProfile(interestsProfile) { profile ->
                EventBus.getDefault().post(MatchProfileChangedEvent(profile != null))
            }
        }
    }

    fun setRootInterests(rootInterestIds: List<String>) {
        // Replaces the contents in place, so the same set object stays referenced.
        this.rootInterestIds.clear()
        this.rootInterestIds.addAll(rootInterestIds)
    }

    fun hasMatchCategories(): Boolean {
        return matchCategoriesFlag
    }
}
