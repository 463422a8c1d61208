package app.di3

import branding.BrandedInstance
import de.elmenex.messeapp.core.favorites.SubeventReminderService
import errors.ConfigurationException

abstract class ReminderModule {
    
    companion object ReminderMessageProvider {
        /**
         * There is no core fallback here. Without a branded text provider, injection fails with
         * ConfigurationException.
         */
        fun provideReminderMessage(
            brandedInstance: BrandedInstance<SubeventReminderService.SubeventTextProvider>
        ): SubeventReminderService.SubeventTextProvider {
            // Branded SubeventTextProvider is MANDATORY
            return brandedInstance.orNull() 
                ?: throw ConfigurationException(
                    "SubeventReminderService.ReminderMessageProvider is not implemented"
                )
        }
    }
}
