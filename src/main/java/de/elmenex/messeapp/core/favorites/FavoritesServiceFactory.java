/*
 * Builds FavoriteSyncManager objects only through the static newInstance, which hands its four
 * arguments to the constructor.
 */
package de.elmenex.messeapp.core.favorites;

import de.elmenex.messeapp.core.tools.ContextualHelper;

import app.navigation.ToolbarContext;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FavoritesServiceFactory implements Provider<FavoriteSyncManager> {

	public static FavoriteSyncManager newInstance(Retrofit.Builder builder, Provider<String> topicIdProvider,
			ToolbarContext toolbarContext, ContextualHelper contextualHelper) {
		return new FavoriteSyncManager(builder, topicIdProvider, toolbarContext, contextualHelper);
	}

	// instances are created through newInstance
	@Override
	public FavoriteSyncManager get() {
		// get has no arguments to pass on, so it throws instead of building a manager.
		throw new UnsupportedOperationException();
	}

}
