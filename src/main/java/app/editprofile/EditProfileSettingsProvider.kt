/*
 * Exposes the user profile form held by the injected app settings as one property.
 */
package app.editprofile

import de.elmenex.messeapp.core.AbstractAppSettings
import editprofile.UserProfileForm
import javax.inject.Inject

class EditProfileSettingsProvider @Inject constructor(
    private val settings: AbstractAppSettings
) {
    /**
     * The getter reads settings on each access, so nothing is cached here.
     */
    val editSettings: UserProfileForm
        get() = settings.userProfile
}
