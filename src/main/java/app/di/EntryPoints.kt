/*
 * Looks up a Hilt entry point of the requested type on the application reached from any context.
 */
package app.di

import android.content.Context

object EntryPoints {
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
        dagger.hilt.EntryPoints.get(dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext), entryPoint)
}
