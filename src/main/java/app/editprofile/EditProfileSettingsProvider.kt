package app.editprofile

import de.elmenex.messeapp.core.AbstractAppSettings
import javax.inject.Inject

class EditProfileSettingsProvider @Inject constructor(
    private val settings: AbstractAppSettings
) {
    /**
     * Reads the settings again on every call; nothing is cached.
     */
    fun getEditSettings(): EditProfileConfig {
        return settings.getUserProfile()
    }
}
