/*
 * Makes the branded SubeventTextProvider mandatory: there is no core fallback, so a build without
 * a @Branded binding fails with ConfigurationException.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import com.google.common.base.Optional
import de.elmenex.messeapp.core.favorites.SubeventReminderService
import errors.ConfigurationException

@Module
abstract class ReminderModule {

    @BindsOptionalOf
    @Branded
    abstract fun brandedSubeventTextProvider(): SubeventReminderService.SubeventTextProvider
    
    companion object ReminderMessageProvider {
        /**
         * This binding is unscoped, so the Optional is unwrapped on every injection. A missing
         * binding passes Dagger's compile-time check and only throws when the provider is first
         * requested.
         */
        @Provides
        fun provideReminderMessage(
            @Branded brandedInstance: Optional<SubeventReminderService.SubeventTextProvider>
        ): SubeventReminderService.SubeventTextProvider {
            // Branded SubeventTextProvider is MANDATORY
            return brandedInstance.orNull() 
                ?: throw ConfigurationException(
                    "SubeventReminderService.ReminderMessageProvider is not implemented"
                )
        }
    }
}
