/*
 * Lets a brand optionally bind a @Branded CustomValueProvider, and exposes it as a nullable
 * singleton that is null when no brand binding exists.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import com.google.common.base.Optional
import de.elmenex.messeapp.core.CustomValueProvider
import javax.inject.Singleton

@Module
abstract class CoreModule {

    @BindsOptionalOf
    @Branded
    abstract fun brandedCoreExtension(): CustomValueProvider

    companion object {
        @Provides
        @Singleton
        fun provideOptionalCore(@Branded brandedInstance: Optional<CustomValueProvider>): CustomValueProvider? = brandedInstance.orNull()
    }
}
