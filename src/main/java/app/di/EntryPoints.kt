package app.di

import android.content.Context

object EntryPoints {
    /**
     * Uses the application context, so any Context from the app resolves the same lookup.
     */
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
        b8.a_2.a(f8.a_2.a(context.applicationContext), entryPoint)
}
