package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import errors.ConfigurationException
import com.google.common.base.Optional
import de.elmenex.messeapp.core.AbstractAppSettings
import javax.inject.Singleton

/**
 * Modul, das die gebrandete Implementierung von [AbstractAppSettings] bereitstellt.
 * Fehlt sie, wird eine Ausnahme geworfen.
 */
@Module
abstract class AppSettingsModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedAbstractAppSettings(): AbstractAppSettings

	companion object {

		/**
		 * There is no core default for AbstractAppSettings. Without the branded binding, calling
		 * this throws ConfigurationException.
		 */
		@Provides
		@Singleton
		fun provideAppSettings(@Branded brandedInstance: Optional<AbstractAppSettings>): AbstractAppSettings =
			brandedInstance.orNull() ?: throw ConfigurationException("AppSettings is not implemented")
	}
}
