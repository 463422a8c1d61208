package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.pages.AppComponent
import com.google.common.base.Optional
import javax.inject.Singleton

/**
 * Module that provides the branded implementation of AppComponent if available,
 * otherwise returns the core implementation.
 */
@Module
abstract class BrandedAppComponentModule {

	@BindsOptionalOf
	@Branded
	abstract fun brandedAppComponent(): AppComponent

	companion object {

		/**
		 * Guava's or() returns the branded AppComponent if present, otherwise coreInstance, which
		 * must not be null.
		 */
		@Provides
		@Singleton
		fun provideAppComponent(
			@Branded brandedInstance: Optional<AppComponent>,
			@CoreDefault coreInstance: AppComponent
		): AppComponent = brandedInstance.or(coreInstance)
	}
}
