package app.di3

import app.error.ConfigurationException
import app.list.ListItemsProvider
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul, das die gebrandete Implementierung von [ListItemsProvider] bereitstellt.
 * Fehlt sie, wird eine Ausnahme geworfen.
 */
abstract class AppointmentItemModule {

	companion object {

		/**
		 * The message names AppointmentItemProvider, not ListItemsProvider, so search logs for
		 * that text when this binding is missing.
		 */
		@Singleton
		fun provideAppointmentItemProvider(brandedInstance: Optional<ListItemsProvider>): ListItemsProvider =
			brandedInstance.orNull()
				?: throw ConfigurationException("AppointmentItemProvider is not implemented")
	}
}
