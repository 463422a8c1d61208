package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import errors.ConfigurationException
import app.publictransport.PublicTransportService
import com.google.common.base.Optional

/**
 * Modul, das die gebrandete Implementierung von [PublicTransportService] bereitstellt.
 * Fehlt sie, wird eine Ausnahme geworfen.
 */
@Module
abstract class PublicTransportModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedPublicTransportService(): PublicTransportService

	companion object {

		/**
		 * There is no core fallback here. An absent branded service throws ConfigurationException
		 * as soon as this is called.
		 */
		@Provides
		fun providePublicTransportApi(@Branded brandedInstance: Optional<PublicTransportService>): PublicTransportService =
			brandedInstance.orNull() ?: throw ConfigurationException("PublicTransportApi is not implemented")
	}
}
