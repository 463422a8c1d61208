package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import errors.ConfigurationException
import app.list.ListItemsProvider
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul, das die gebrandete Implementierung von [ListItemsProvider] bereitstellt.
 * Fehlt sie, wird eine Ausnahme geworfen.
 */
@Module
abstract class AppointmentItemModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedListItemsProvider(): ListItemsProvider

	companion object {

		/**
		 * The message names AppointmentItemProvider, not ListItemsProvider, so search logs for
		 * that text when this binding is missing.
		 */
		@Provides
		@Singleton
		fun provideAppointmentItemProvider(@Branded brandedInstance: Optional<ListItemsProvider>): ListItemsProvider =
			brandedInstance.orNull()
				?: throw ConfigurationException("AppointmentItemProvider is not implemented")
	}
}
