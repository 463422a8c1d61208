/*
 * Holds the activity's Hilt component manager, built on first use under a lock. When the context
 * listener fires, it injects the MatchConnectionRequestActivity through
 * MatchConnectionRequestActivityInjector, and the injected flag turns later calls into no-ops.
 */
package de.elmenex.messeapp.core.activities

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Creates its component manager lazily and injects MatchConnectionRequestActivity fields once the
 * context is available. Written in Kotlin so that the Kotlin activity above it sees
 * BaseActivity2's members directly.
 */
abstract class MatchConnectionRequestHiltBase : BaseActivity2(), GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first read sees a manager fully built by another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    /**
     * Runs after the property initializers above, so the lock and the flag exist before any
     * callback.
     */
    init {
        addOnContextAvailableListener { injectActivity() }
    }

    override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: createComponentManager().also { componentManager = it }
        }

    /**
     * Open so a subclass can supply its own manager.
     */
    protected open fun createComponentManager(): ActivityComponentManager = ActivityComponentManager(this)

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected open fun injectActivity() {
        if (!injected) {
            injected = true
            (generatedComponent() as MatchConnectionRequestActivityInjector)
                .inject(UnsafeCasts.unsafeCast<MatchConnectionRequestActivity>(this))
        }
    }

    /**
     * Wraps the superclass factory in Hilt's activity view-model factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
