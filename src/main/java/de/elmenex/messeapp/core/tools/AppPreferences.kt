/*
 * Hands the PreferenceStore base a private SharedPreferences file named "app-preferences", opened
 * once from the injected context when the object is constructed.
 */
package de.elmenex.messeapp.core.tools

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class AppPreferences @Inject constructor(context: Context) : PreferenceStore() {
    private val preferences: SharedPreferences =
            context.getSharedPreferences("app-preferences", Context.MODE_PRIVATE)

    override val sharedPreferences: SharedPreferences
        get() = preferences
}
