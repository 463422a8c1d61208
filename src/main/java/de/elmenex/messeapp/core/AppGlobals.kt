package de.elmenex.messeapp.core

import android.content.res.AssetManager
import android.content.Context
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import app.di4.createScope

/**
 * Holds app-wide global objects and references.
 */
object AppGlobals {

    /** The current [CoreApplication] instance. We need this sometimes to access the Applications Context. */
    @get:JvmName("getApplication")
    lateinit var instance: CoreApplication

    /**
     * Resolved once, on the first read of [database], then cached; the default lazy lock keeps
     * concurrent first reads from running the lookup twice.
     */
    private val databaseLazy: CoreEntryPoint by lazy {
        // [instance] must already be assigned here, otherwise reading the lateinit property
        // throws.
        EntryPoints.get(instance.applicationContext, CoreEntryPoint::class.java)
    }
    /** The [CoreEntryPoint] to access the database, resolved lazily from the application context. */
    @get:JvmName("databaseEntryPoint")
    val database: CoreEntryPoint
        get() = databaseLazy

    /** The same [database], under the names older callers use. */
    @JvmStatic
    fun getDatabase(): CoreEntryPoint = database

    @JvmStatic
    fun getInstance(): CoreEntryPoint = database

    @JvmStatic
    fun get(): CoreEntryPoint = database

    @JvmStatic
    val entryPoint: CoreEntryPoint
        get() = database

    @get:JvmName("componentEntryPoint")
    val component: CoreEntryPoint
        get() = database

    @JvmStatic
    fun getComponent(): CoreEntryPoint = database

    /** The application context, taken from [instance]. */
    @JvmStatic
    val context: Context
        get() = instance.applicationContext

    /** A Scope for App wide coroutines that don't need special care and are not destroyed. */
    val appScope: CoroutineScope = createScope("App")

    /** The application's assets, taken lazily from [instance]. */
    val assetManager: AssetManager by lazy { instance.assets }
}
