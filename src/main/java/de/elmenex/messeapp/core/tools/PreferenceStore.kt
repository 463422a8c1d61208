package de.elmenex.messeapp.core.tools

import android.content.SharedPreferences

/**
 * A simplified SharedPreferences store.
 */
abstract class PreferenceStore {
    abstract val sharedPreferences: SharedPreferences

    /**
     * Reads a key-value pair from the shared preferences store. The passed defaultValue is
     * returned if the key was not present.
     */
    fun <R> get(key: String, defaultValue: R): R {
        val value = sharedPreferences.all[key]
        // R is erased at runtime, so this cast does not check the type; a stored value of another
        // type only fails where the caller uses it. A missing or null value returns defaultValue.
        return value as? R ?: defaultValue
    }

    /**
     * Stores a key-value pair inside the shared preferences store.
     */
    fun <R> put(key: String, value: R) {
        val editor = sharedPreferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Set<*> -> putStringSet(editor, key, value)
            // Writing a null String removes the key, so a later get returns the default.
            null -> editor.putString(key, value)
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // commit writes synchronously on the calling thread.
        editor.commit()
    }

    private fun putStringSet(editor: SharedPreferences.Editor, key: String, value: Set<*>) =
        try {
            // Try to cast the set<*> to set<String>.
            @Suppress("UNCHECKED_CAST")
            editor.putStringSet(key, value as Set<String>)
        } catch (e: Exception) {
            throw UnsupportedOperationException("Not yet implemented")
        }
}
