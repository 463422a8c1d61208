package app.di3

import app.geofence.ResultSource
import branding.BrandedInstance
import javax.inject.Singleton

abstract class BrandedServiceModule {
    
    companion object BrandedServiceProvider {
        /**
         * One ResultSource for the whole component: the branded binding if present, otherwise the
         * core implementation.
         */
        @Singleton
        fun provideBrandedService(
            brandedInstance: BrandedInstance<ResultSource>,
            coreInstance: ResultSource
        ): ResultSource {
            // Try branded override first, fallback to core instance
            return brandedInstance.or(coreInstance)
        }
    }
}
