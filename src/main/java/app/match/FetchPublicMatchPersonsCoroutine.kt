/*
 * Fetches public persons' match profiles for a user profile in the current locale and persists
 * them with any extra items; a missing body or profile list only logs the HTTP code and error
 * body.
 */
package app.match

import android.util.Log
import app.match.BackendHelper.api
import app.match.BackendHelper.persistProfiles
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils

suspend fun fetchPublicMatchPersons(profile: UserProfile) {
    Log.i("BackendHelper", "Fetching public persons' match profiles")

    val locale = AppUtils.getLocalizedString()

    val response = api.getPublicPersons(
        profile,
        locale
    )

    val publicPersonsResponse = response.body()

    if (publicPersonsResponse?.publicPersonProfiles == null) {
        Log.e(
            "BackendHelper",
            "HTTP " + response.code() + '\n' + response.errorBody()
                ?.string()
        )
        return
    }

    // A null extraItems becomes an empty list, so the profiles are still persisted without extras.
    persistProfiles(publicPersonsResponse.extraItems ?: emptyList(), publicPersonsResponse.publicPersonProfiles)

    Log.i("BackendHelper", "Public persons' match profiles fetched successfully")
}
