package de.elmenex.messeapp.core.presentation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.activities.BaseActivity2

/**
 * Shows the one fragment that [createFragment] makes below a toolbar whose up button leads back,
 * without navigation drawer. Pickers hand their pick back through [setResult].
 */
abstract class FragmentHostActivity : BaseActivity2() {

    override val isNavigationEnabled: Boolean
        get() = false

    override fun supportsNavigationUp(): Boolean = true

    abstract fun createFragment(): Fragment

    /**
     * A recreated activity keeps the fragment the fragment manager restored.
     */
    override fun onSetupContent() {
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            supportFragmentManager.beginTransaction()
                .replace(containerId, createFragment())
                .commit()
        }
    }

    /**
     * Sets RESULT_OK with an intent that [fillResult] fills; the activity stays open.
     */
    fun setResult(fillResult: Intent.() -> Unit) {
        setResult(Activity.RESULT_OK, Intent().apply(fillResult))
    }
}
