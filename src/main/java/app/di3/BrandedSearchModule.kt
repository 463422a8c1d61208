package app.di3

import app.match.LoginHandler
import com.google.common.base.Optional
import javax.inject.Singleton

abstract class BrandedSearchModule {

	/**
	 * Both candidates exist before the choice is made, since each is passed in as an argument.
	 */
	companion object {

		/**
		 * Bindet die branded [LoginHandler]-Implementierung, falls vorhanden,
		 * andernfalls wird die Core-Implementierung verwendet.
		 */
		@Singleton
		fun provideBrandedSearch(
			brandedInstance: Optional<LoginHandler>,
			coreInstance: LoginHandler
		): LoginHandler = brandedInstance.or(coreInstance)
	}
}
