package app.di3

import app.geofencing.impl.GeoFencingManager
import branding.BrandedInstance
import errors.ConfigurationException
import javax.inject.Singleton

/**
 * Provides the GeoFencingManager.
 * 
 * Provides branded GeoFencingManager override, or core implementation if no override exists.
 */
abstract class GeoFencingModule {
    
    companion object GeoFencingProvider {
        /**
         * The branded manager wins and the core one is the fallback. The ConfigurationException is
         * thrown only if or(coreInstance) yields null.
         */
        @Singleton
        fun provideGeoFencingManager(
            brandedInstance: BrandedInstance<GeoFencingManager>,
            coreInstance: GeoFencingManager
        ): GeoFencingManager {
            // Try branded override first, fallback to core instance
            return brandedInstance.or(coreInstance) 
                ?: throw ConfigurationException("GeoFencingManager is not implemented")
        }
    }
}
