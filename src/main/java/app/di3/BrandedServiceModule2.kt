package app.di3

import app.topics.ShortcutSource
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul zur Bindung von [ShortcutSource].
 */
abstract class BrandedServiceModule2 {

	/**
	 * Selection is by presence only. A present branded ShortcutSource is returned even though
	 * coreInstance is also available.
	 */
	companion object {

		/**
		 * Bindet die branded [ShortcutSource]-Implementierung, falls vorhanden,
		 * andernfalls wird die Core-Implementierung verwendet.
		 */
		@Singleton
		fun provideBrandedService(
			brandedInstance: Optional<ShortcutSource>,
			coreInstance: ShortcutSource
		): ShortcutSource = brandedInstance.or(coreInstance)
	}
}
