/*
 * Refreshes one person's match profile: it loads the stored user profile, requests that person's
 * profile from the backend with it, and persists the returned profile with any extra items. Each
 * failure step (no stored profile, no body, no profile, nothing persisted) logs and returns early.
 */
package app.match

import android.util.Log
import app.match.BackendHelper.api
import app.match.BackendHelper.persistProfiles
import app.match.BackendHelper.userProfileStore

suspend fun fetchUserProfile(personId: String) {
    val profile = userProfileStore.getStoredProfile()
    if (profile == null) {
        Log.e("BackendHelper", "no user profile found")
        return
    }

    val response =
        api.getProfile(profile, personId)

    val matchPersonResponse = response.body()
    if (matchPersonResponse == null) {
        Log.e(
            "BackendHelper",
            "HTTP " + response.code() + '\n' + response.errorBody()
                ?.string()
        )
        return
    }

    val responseProfile = matchPersonResponse.profile
    if (responseProfile == null) {
        Log.e("BackendHelper", "Response was incomplete")
        return
    }
    // Only the first persisted entry is used for the log line; an empty result counts as a
    // failure.
    val existingProfile = persistProfiles(
        matchPersonResponse.extraItems ?: emptyList(),
        listOf(responseProfile)
    ).firstOrNull()
    if (existingProfile == null) {
        Log.e("BackendHelper", "No profiles persisted")
        return
    }
    Log.d(
        "BackendHelper",
        "Profile updated: " + existingProfile.firstName + " " + existingProfile.lastName + " / " + existingProfile.id
    )
}
