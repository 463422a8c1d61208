/*
 * Keeps the match user profile as Jackson JSON in app preferences, under a key suffixed with the
 * current environment, and answers questions about it. Construction first moves a profile left
 * under the plain key to the suffixed key. Reads go through getStoredProfile, and the activation,
 * readiness and completeness checks build on it and on hasRequiredProfileFields. Interest
 * categories are loaded from Realm.
 */
package app.match

import app.category2.Category
import app.category2.EntityType2
import app.repository.NotificationSettings
import com.fasterxml.jackson.databind.ObjectMapper
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class UserProfileStore @Inject constructor(private val realmProvider: Provider<Realm>,
                                           private val clearInboundFilter: NotificationSettings) {

  private val objectMapper = ObjectMapper()

  /**
   * The old entry is copied to the suffixed key, then deleted.
   */
  init {
    val storedProfile = AppUtils.getPreferences().getString("userProfile", null)
    if (storedProfile != null) {
      AppUtils.getPreferences().edit().putString(profileKey, storedProfile).apply()
      AppUtils.getPreferences().edit().remove("userProfile").apply()
    }
  }

  fun getInterestCategories(userProfile: UserProfile): List<Category> {
    // Empty interests return early without opening a Realm. Results are copied out because use
    // closes the Realm before the list is returned, and only categories of the MATCH type are
    // included.
    return if (userProfile.interests.isEmpty()) emptyList() else realmProvider.get().use {
      it.where(Category::class.java).`in`("categoryId", userProfile.interests.toTypedArray())
              .and().equalTo("categoryTypeName", EntityType2.MATCH.name).findAll()
              .let { results -> it.copyFromRealm(results) }
    }
  }

  fun getStoredProfile(): UserProfile? {
    val s = AppUtils.getPreferences().getString(profileKey, null)
    // Parse errors from readValue are not caught and reach the caller.
    return if (s != null) objectMapper.readValue(s, UserProfile::class.java) else null
  }

  /**
   * With except true and a stored profile, only interests and answers survive, and the other
   * fields take UserProfile's constructor defaults; otherwise the whole entry is removed. The
   * inbound notification filter is reset in both cases.
   */
  fun resetMatchProfile(except: Boolean = true) {
    val storedProfile = getStoredProfile()
    if (except && storedProfile != null) {
      val copyWithEmptyFields = UserProfile(
              interests = storedProfile.interests,
              answers = storedProfile.answers)
      saveUserProfile(copyWithEmptyFields)
    } else {
      AppUtils.getPreferences().edit().remove(profileKey).apply()
    }
    //reset in-bound notifications filter
    clearInboundFilter.reset()
  }

  fun hasRequiredProfileFields(userProfile: UserProfile): Boolean {
    // Blank counts as missing, so a first name made only of spaces fails the check.
    return !userProfile.firstName.isNullOrBlank()
            && !userProfile.lastName.isNullOrBlank()
            && !userProfile.email.isNullOrBlank()
  }

  fun saveUserProfile(userProfile: UserProfile) {
    val json = objectMapper.writeValueAsString(userProfile)
    AppUtils.getPreferences().edit().putString(profileKey, json).apply()
  }

  fun isMatchActivated(): Boolean {
    var userIsActivated = false
    // A logged-out user counts as not activated, whatever the stored profile says.
    if (BackendHelper.isLoggedIn()) {
      userIsActivated = getStoredProfile()?.matchActivated ?: false
    }
    return userIsActivated
  }

  /**
   * True only when logged in, activated, and first name, last name and email are all non-blank.
   */
  fun isMatchReady(): Boolean {
    var result = false
    if (isMatchActivated()) {
      val profile = getStoredProfile()
      if (profile != null) {
        result = hasRequiredProfileFields(profile)
      }
    }
    return result
  }

  fun isProfileComplete(): Boolean {
    val profile = getStoredProfile()
    return profile != null && hasRequiredProfileFields(profile)
  }

  /**
   * Throws NullPointerException when no profile is stored.
   */
  fun requireUserProfile(): UserProfile {
    return getStoredProfile()
            ?: throw NullPointerException("user profile is null")
  }

  companion object {
    /**
     * Computed on each access, so a change of environment switches which stored profile is seen;
     * for example, environment "staging" gives userProfileStaging.
     */
    private val profileKey: String
      get() {
        val environment = AppUtils.getEnvironment()
        return "userProfile" + environment.replaceFirstChar { it.titlecase() }
      }
  }

}
