/*
 * Resolves SuggestionSource in two steps: an optional @Branded slot, then a @Singleton provider in
 * the companion that settles it against the @CoreDefault binding.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import com.google.common.base.Optional
import app.suggest.SuggestionSource
import javax.inject.Singleton

@Module
abstract class BrandedSuggestionSourceModule {

    @BindsOptionalOf
    @Branded
    abstract fun brandedSuggestionSource(): SuggestionSource

    companion object {

        /**
         * A branded suggestion source, when present, replaces the core one.
         */
        @Provides
        @Singleton
        fun provideSuggestionSource(
            @Branded brandedInstance: Optional<SuggestionSource>,
            @CoreDefault coreInstance: SuggestionSource
        ): SuggestionSource = brandedInstance.or(coreInstance)
    }
}
