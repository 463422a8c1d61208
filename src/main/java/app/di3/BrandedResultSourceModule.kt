/*
 * Picks the singleton ResultSource. It returns the @Branded override if any module binds one, or
 * else the @CoreDefault implementation.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.geofence.ResultSource
import com.google.common.base.Optional
import javax.inject.Singleton

@Module
abstract class BrandedResultSourceModule {

    /**
     * Declaring this binding as optional turns its absence into an empty Optional instead of a
     * missing-binding error.
     */
    @BindsOptionalOf
    @Branded
    abstract fun brandedResultSource(): ResultSource
    
    companion object BrandedServiceProvider {
        /**
         * Guava's or() returns the present branded value, or else the core argument.
         */
        @Provides
        @Singleton
        fun provideResultSource(
            @Branded brandedInstance: Optional<ResultSource>,
            @CoreDefault coreInstance: ResultSource
        ): ResultSource {
            // Try branded override first, fallback to core instance
            return brandedInstance.or(coreInstance)
        }
    }
}
