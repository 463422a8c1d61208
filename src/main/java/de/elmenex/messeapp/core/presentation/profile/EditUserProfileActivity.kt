package de.elmenex.messeapp.core.presentation.profile

import de.elmenex.messeapp.core.activities.HomeAsUpActivity
import org.androidannotations.annotations.EActivity

/**
 * Shows the profile edit page ([ProfilePage], which names this activity) below a toolbar whose up
 * button leads back, without navigation drawer.
 */
@EActivity(resName = "activity_home_as_up")
open class EditUserProfileActivity : HomeAsUpActivity()
