package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.qrcode.QrCodeScanner
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul, das eine optionale Implementierung von [QrCodeScanner] bereitstellt.
 *
 * Wird keine Implementierung gefunden, gibt es `null` zurück.
 */
@Module
abstract class OptionalBrandedModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedQrCodeScanner(): QrCodeScanner

	companion object {

		/**
		 * Unlike the sibling modules, this one has neither a fallback nor an exception, so every
		 * consumer must handle a null QrCodeScanner.
		 */
		@Provides
		@Singleton
		fun provideOptionalBranded(
			@Branded brandedInstance: Optional<QrCodeScanner>
		): QrCodeScanner? =
			/**
			 * Falls eine Implementierung vorhanden ist, wird sie zurückgegeben, andernfalls wird `null` bereitgestellt.
			 */
			 brandedInstance.orNull()
	}
}
