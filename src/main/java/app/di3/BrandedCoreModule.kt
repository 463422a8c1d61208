package app.di3

import app.repository.ItemFetcher
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Chooses between a branded and a core ItemFetcher, and the branded one always takes precedence.
 */
abstract class BrandedCoreModule {

	companion object {

		/**
		 * Bindet die branded [ItemFetcher]-Implementierung, falls vorhanden,
		 * andernfalls wird die Core-Implementierung verwendet.
		 */
		@Singleton
		fun provideBrandedCore(
			brandedInstance: Optional<ItemFetcher>,
			coreInstance: ItemFetcher
		): ItemFetcher = brandedInstance.or(coreInstance)
	}
}
