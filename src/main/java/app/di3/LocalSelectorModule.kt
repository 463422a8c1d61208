package app.di3

import com.google.common.base.Optional
import javax.inject.Singleton
import geofencing2.LocalSelector
import geofencing2.Selector

abstract class LocalSelectorModule {

    companion object {
        /**
         * The branded selector wins whenever the Optional holds one; otherwise the core selector
         * is provided.
         */
        @Singleton
        fun provideSelector(
            brandedInstance: Optional<Selector>,
            coreInstance: Selector
        ): Selector = brandedInstance.or(coreInstance)

        /**
         * The same rule applies to the local selector.
         */
        @Singleton
        fun provideLocalSelector(
            brandedInstance: Optional<LocalSelector>,
            coreInstance: LocalSelector
        ) = brandedInstance.or(coreInstance) ?: throw NotImplementedError(
            "LocalSelectorToSelectorMapper is not implemented"
        )
    }
}
