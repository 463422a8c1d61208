/*
 * Picks the single app-wide LoginHandler, preferring the branded one. Both the optional branded
 * binding and the core default are resolved before the choice, so a @CoreDefault LoginHandler must
 * be bound even in branded builds.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import app.match.LoginHandler
import com.google.common.base.Optional
import javax.inject.Singleton

@Module
abstract class BrandedLoginHandlerModule {

	/**
	 * Lets the branded binding be absent: Dagger then injects an empty Optional instead of failing
	 * the build.
	 */
	@BindsOptionalOf
	@Branded
	abstract fun brandedLoginHandler(): LoginHandler

	companion object {

		/**
		 * Bindet die branded [LoginHandler]-Implementierung, falls vorhanden,
		 * andernfalls wird die Core-Implementierung verwendet.
		 */
		@Provides
		@Singleton
		fun provideLoginHandler(
			@Branded brandedInstance: Optional<LoginHandler>,
			@CoreDefault coreInstance: LoginHandler
		): LoginHandler = brandedInstance.or(coreInstance)
	}
}
