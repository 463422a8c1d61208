package de.elmenex.messeapp.core.activities

import org.androidannotations.annotations.EActivity

/**
 * Shows the page of one topic configuration below a toolbar with up button.
 */
@EActivity(resName = "activity_home_as_up")
open class TopicConfigActivity : TopicConfigHiltBase() {
    override val isNavigationEnabled: Boolean
        get() = false

    override fun supportsNavigationUp(): Boolean = true

    companion object
}
