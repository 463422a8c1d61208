package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.match.PushInterests
import app.match.StringListProvider
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Modul, welches die gebrandete Implementierung von [StringListProvider]
 * bereitstellt, wenn verfügbar. Andernfalls wird die Implementierung aus dem Core-Modul genutzt.
 */
@Module
abstract class BrandedStringListProviderModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedStringListProvider(): StringListProvider

	companion object {

		/**
		 * Both arguments are required even when the branded one is present. Guava's or() rejects a
		 * null coreInstance with NullPointerException.
		 */
		@Provides
		@Singleton
		@PushInterests
		fun provideStringListProvider(
			@Branded brandedInstance: Optional<StringListProvider>,
			@CoreDefault coreInstance: StringListProvider
		): StringListProvider {
			// Verwende die gebrandete Implementierung, falls vorhanden, sonst die Core-Implementierung
			return brandedInstance.or(coreInstance)
		}
	}
}
