package app.di3

import app.pages.AppComponent
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Module that provides the branded implementation of AppComponent if available,
 * otherwise returns the core implementation.
 */
abstract class BrandedConfigModule {

	companion object {

		/**
		 * Guava's or() returns the branded AppComponent if present, otherwise coreInstance, which
		 * must not be null.
		 */
		@Singleton
		fun provideBrandedConfig(
			brandedInstance: Optional<AppComponent>,
			coreInstance: AppComponent
		): AppComponent = brandedInstance.or(coreInstance)
	}
}
