/*
 * Reads a Serializable extra with the typed getter on API 33 and later; older versions cast the
 * untyped value, which gives null when the type differs.
 */
package app.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

fun <T : Serializable> Intent.getSerializableExtraCompat(name: String, clazz: Class<T>): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(name, clazz)
    else -> getSerializableExtra(name) as? T
}

fun <T : Serializable> Bundle.getSerializableCompat(name: String, clazz: Class<T>): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(name, clazz)
    else -> getSerializable(name) as? T
}
