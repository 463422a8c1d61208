/*
 * Supplies one app-wide LinkHandler. It prefers the optional @Branded binding when another module
 * provides one, and otherwise falls back to the @CoreDefault instance.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import com.google.common.base.Optional
import de.elmenex.messeapp.core.tools.LinkHandler
import javax.inject.Singleton

@Module
abstract class BrandedLinkHandlerModule {

    /**
     * This binding is declared optional, so the graph still builds when no module binds a branded
     * LinkHandler.
     */
    @BindsOptionalOf
    @Branded
    abstract fun brandedLinkHandler(): LinkHandler
    
    companion object BrandedToolsProvider {
        /**
         * Dagger resolves both parameters first, so the core instance is built even when a branded
         * one wins.
         */
        @Provides
        @Singleton
        fun provideLinkHandler(
            @Branded brandedInstance: Optional<LinkHandler>,
            @CoreDefault coreInstance: LinkHandler
        ): LinkHandler {
            // Try branded override first, fallback to core instance
            return brandedInstance.or(coreInstance)
        }
    }
}
