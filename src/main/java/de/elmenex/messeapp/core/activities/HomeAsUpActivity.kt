package de.elmenex.messeapp.core.activities

import org.androidannotations.annotations.EActivity

/**
 * Shows pages below a toolbar whose up button leads back, without navigation drawer.
 */
@EActivity(resName = "activity_home_as_up")
open class HomeAsUpActivity : ToolbarActivityHiltBase() {
    override val isNavigationEnabled: Boolean
        get() = false

    override fun supportsNavigationUp(): Boolean = true

    companion object
}
