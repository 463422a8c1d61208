/*
 * Picks the single app-wide ItemFetcher, preferring the branded one. Both the optional branded
 * binding and the core default are resolved before the choice, so a @CoreDefault ItemFetcher must
 * be bound even in branded builds.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.repository.ItemFetcher
import com.google.common.base.Optional
import javax.inject.Singleton

@Module
abstract class BrandedItemFetcherModule {

	/**
	 * Lets the branded binding be absent: Dagger then injects an empty Optional instead of failing
	 * the build.
	 */
	@BindsOptionalOf
	@Branded
	abstract fun brandedItemFetcher(): ItemFetcher

	companion object {

		/**
		 * Bindet die branded [ItemFetcher]-Implementierung, falls vorhanden,
		 * andernfalls wird die Core-Implementierung verwendet.
		 */
		@Provides
		@Singleton
		fun provideItemFetcher(
			@Branded brandedInstance: Optional<ItemFetcher>,
			@CoreDefault coreInstance: ItemFetcher
		): ItemFetcher = brandedInstance.or(coreInstance)
	}
}
