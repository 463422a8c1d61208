package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import geofencing.GeoFencingManager
import com.google.common.base.Optional
import errors.ConfigurationException
import javax.inject.Singleton

/**
 * Provides the GeoFencingManager.
 * 
 * Provides branded GeoFencingManager override, or core implementation if no override exists.
 */
@Module
abstract class GeoFencingModule {

    @BindsOptionalOf
    @Branded
    abstract fun brandedGeoFencingManager(): GeoFencingManager
    
    companion object GeoFencingProvider {
        /**
         * The branded manager wins and the core one is the fallback. The ConfigurationException is
         * thrown only if or(coreInstance) yields null.
         */
        @Provides
        @Singleton
        fun provideGeoFencingManager(
            @Branded brandedInstance: Optional<GeoFencingManager>,
            @CoreDefault coreInstance: GeoFencingManager
        ): GeoFencingManager {
            // Try branded override first, fallback to core instance
            return brandedInstance.or(coreInstance) 
                ?: throw ConfigurationException("GeoFencingManager is not implemented")
        }
    }
}
