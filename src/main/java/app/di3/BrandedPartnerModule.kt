package app.di3

import app.match.StringListProvider
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul, welches die gebrandete Implementierung von [StringListProvider]
 * bereitstellt, wenn verfügbar. Andernfalls wird die Implementierung aus dem Core-Modul genutzt.
 */
abstract class BrandedPartnerModule {

	companion object {

		/**
		 * Both arguments are required even when the branded one is present. Guava's or() rejects a
		 * null coreInstance with NullPointerException.
		 */
		@Singleton
		fun provideBrandedPartner(
			brandedInstance: Optional<StringListProvider>,
			coreInstance: StringListProvider
		): StringListProvider {
			// Verwende die gebrandete Implementierung, falls vorhanden, sonst die Core-Implementierung
			return brandedInstance.or(coreInstance)
		}
	}
}
