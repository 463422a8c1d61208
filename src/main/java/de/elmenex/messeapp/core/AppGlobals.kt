package de.elmenex.messeapp.core

import android.content.res.AssetManager
import app.suggest.DatabaseEntryPoint
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import scope.createScope

/**
 * Holds app-wide global objects and references.
 */
object AppGlobals {

    /** The current [CoreApplication] instance. We need this sometimes to access the Applications Context. */
    lateinit var instance: CoreApplication

    /**
     * Resolved once, on the first read of [database], then cached; the default lazy lock keeps
     * concurrent first reads from running the lookup twice.
     */
    private val databaseLazy: DatabaseEntryPoint by lazy {
        // [instance] must already be assigned here, otherwise reading the lateinit property
        // throws.
        EntryPoints.get(instance.applicationContext, DatabaseEntryPoint::class.java)
    }
    /** The [DatabaseEntryPoint] to access the database, resolved lazily from the application context. */
    @JvmStatic
    val database: DatabaseEntryPoint
        get() = databaseLazy

    /** A Scope for App wide coroutines that don't need special care and are not destroyed. */
    val appScope: CoroutineScope = createScope("App")

    /** The application's assets, taken lazily from [instance]. */
    val assetManager: AssetManager by lazy { instance.assets }
}
