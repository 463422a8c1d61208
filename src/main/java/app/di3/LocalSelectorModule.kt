/*
 * Picks the brand's @Branded Selector and LocalSelector when they are bound and the @CoreDefault
 * ones otherwise, and provides each as a singleton.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import com.google.common.base.Optional
import javax.inject.Singleton
import geofencing2.LocalSelector
import geofencing2.Selector

@Module
abstract class LocalSelectorModule {

    @BindsOptionalOf
    @Branded
    abstract fun brandedSelector(): Selector

    @BindsOptionalOf
    @Branded
    abstract fun brandedLocalSelector(): LocalSelector

    companion object {
        /**
         * Without a brand binding, Optional.or returns coreInstance, so the core default becomes
         * the one Selector that every injection point shares.
         */
        @Provides
        @Singleton
        fun provideSelector(
            @Branded brandedInstance: Optional<Selector>,
            @CoreDefault coreInstance: Selector
        ): Selector = brandedInstance.or(coreInstance)

        @Provides
        @Singleton
        fun provideLocalSelector(
            @Branded brandedInstance: Optional<LocalSelector>,
            @CoreDefault coreInstance: LocalSelector
        ) = brandedInstance.or(coreInstance) ?: throw NotImplementedError(
            "LocalSelectorToSelectorMapper is not implemented"
        )
    }
}
