package app.di3

import com.google.common.base.Optional
import app.suggest.SuggestionSource
import javax.inject.Singleton

abstract class BrandedDatabaseModule {

    companion object {

        /**
         * A branded suggestion source, when present, replaces the core one.
         */
        @Singleton
        fun provideDatabase(
            brandedInstance: Optional<SuggestionSource>,
            coreInstance: SuggestionSource
        ): SuggestionSource = brandedInstance.or(coreInstance)
    }
}
