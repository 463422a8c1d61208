package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.topics.ShortcutSource
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul zur Bindung von [ShortcutSource].
 */
@Module
abstract class BrandedShortcutSourceModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedShortcutSource(): ShortcutSource

	/**
	 * Selection is by presence only. A present branded ShortcutSource is returned even though
	 * coreInstance is also available.
	 */
	companion object {

		/**
		 * Bindet die branded [ShortcutSource]-Implementierung, falls vorhanden,
		 * andernfalls wird die Core-Implementierung verwendet.
		 */
		@Provides
		@Singleton
		fun provideShortcutSource(
			@Branded brandedInstance: Optional<ShortcutSource>,
			@CoreDefault coreInstance: ShortcutSource
		): ShortcutSource = brandedInstance.or(coreInstance)
	}
}
