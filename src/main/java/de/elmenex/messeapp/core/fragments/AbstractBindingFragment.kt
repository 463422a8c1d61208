/*
 * Intercepts back presses for this fragment's lifetime: each one calls navigateUp on its
 * NavController, and the Boolean result goes to runUnless, which holds activity.finish() as the
 * fallback.
 */
package de.elmenex.messeapp.core.fragments

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.extensions.runUnless

abstract class AbstractBindingFragment : AbstractBindingFragmentHiltBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp() runUnless { activity.finish() }
            }
        }
        // Passing this as owner scopes the callback to the fragment's lifecycle rather than the
        // activity's.
        activity.onBackPressedDispatcher.addCallback(this, callback)
    }

}
