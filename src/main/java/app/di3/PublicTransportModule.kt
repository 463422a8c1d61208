package app.di3

import app.error.ConfigurationException
import app.publictransport.PublicTransportService
import com.google.common.base.Optional

/**
 * Modul, das die gebrandete Implementierung von [PublicTransportService] bereitstellt.
 * Fehlt sie, wird eine Ausnahme geworfen.
 */
abstract class PublicTransportModule {

	companion object {

		/**
		 * There is no core fallback here. An absent branded service throws ConfigurationException
		 * as soon as this is called.
		 */
		fun providePublicTransportApi(brandedInstance: Optional<PublicTransportService>): PublicTransportService =
			brandedInstance.orNull() ?: throw ConfigurationException("PublicTransportApi is not implemented")
	}
}
