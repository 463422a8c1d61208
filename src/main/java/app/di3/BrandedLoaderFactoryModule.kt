package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.geofence.LoaderFactory
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul zur Bereitstellung der gebrandeten Implementierung von [LoaderFactory].
 * 
 * Ist keine gebrandete Implementierung vorhanden, wird die Core-Implementierung
 * bereitgestellt.
 */
@Module
abstract class BrandedLoaderFactoryModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedLoaderFactory(): LoaderFactory

	companion object {

		/**
		 * The branded LoaderFactory wins whenever present. coreInstance must still be supplied,
		 * even when it goes unused.
		 */
		@Provides
		@Singleton
		fun provideLoaderFactory(
			@Branded brandedInstance: Optional<LoaderFactory>,
			@CoreDefault coreInstance: LoaderFactory
		): LoaderFactory = brandedInstance.or(coreInstance)
	}
}
