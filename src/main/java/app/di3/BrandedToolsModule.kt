package app.di3

import branding.BrandedInstance
import de.elmenex.messeapp.core.tools.LinkHandler
import javax.inject.Singleton

abstract class BrandedToolsModule {
    
    companion object BrandedToolsProvider {
        /**
         * One LinkHandler for the component: the branded one if bound, otherwise the core one,
         * never null.
         */
        @Singleton
        fun provideBrandedTools(
            brandedInstance: BrandedInstance<LinkHandler>,
            coreInstance: LinkHandler
        ): LinkHandler {
            // Try branded override first, fallback to core instance
            return brandedInstance.or(coreInstance)
        }
    }
}
