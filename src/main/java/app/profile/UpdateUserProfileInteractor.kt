/*
 * Pushes profile edits to the backend as a flow of loading, then either an error message or the
 * new profile. Other fields and the logo are sent by separate calls, and the first failing call
 * ends the flow.
 */
package app.profile

import app.dialog.DataState
import app.match.BackendHelper
import app.match.UserProfileStore
import de.elmenex.messeapp.core.match.data.UserProfile
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateUserProfileInteractor @Inject constructor(val userProfileHelper: UserProfileStore) {

    fun execute(oldProfile: UserProfile, newProfile: UserProfile) : Flow<DataState<UserProfile>> = flow {
        emit(DataState.loading())
        delay(500)

        // Copying the old logoUrl into the new profile makes this compare only the other fields,
        // so a logo-only change skips updateProfile.
        if (oldProfile != newProfile.copy(logoUrl = oldProfile.logoUrl)) {
            if (!BackendHelper.updateProfile(newProfile)) {
                emit(DataState.message(DataState.Message("UpdateUserProfile.Error")))
                return@flow
            }
        }

        if (oldProfile.logoUrl != newProfile.logoUrl) {
            if (!BackendHelper.uploadLogo(newProfile.logoUrl?.let { File(it) })) {
                emit(DataState.message(DataState.Message("UpdateUserProfile.Error")))
                return@flow
            } else {
                // The local save happens only on this path, after a successful logo upload.
                userProfileHelper.saveUserProfile(newProfile)
            }
        }

        emit(DataState.data(newProfile))
    }
}
