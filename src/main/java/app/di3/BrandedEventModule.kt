package app.di3

import app.geofence.LoaderFactory
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul zur Bereitstellung der gebrandeten Implementierung von [LoaderFactory].
 * 
 * Ist keine gebrandete Implementierung vorhanden, wird die Core-Implementierung
 * bereitgestellt.
 */
abstract class BrandedEventModule {

	companion object {

		/**
		 * The branded LoaderFactory wins whenever present. coreInstance must still be supplied,
		 * even when it goes unused.
		 */
		@Singleton
		fun provideBrandedEvent(
			brandedInstance: Optional<LoaderFactory>,
			coreInstance: LoaderFactory
		): LoaderFactory = brandedInstance.or(coreInstance)
	}
}
