package app.match;

import app.notification.NotificationFetcher;
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient;
import de.elmenex.messeapp.core.tools.ContextualHelper;
import org.jetbrains.annotations.NotNull;

/**
 * Entry point of BackendHelper: the settings helper, AppSync client, REST client, profile store,
 * notification fetcher and login handler; none may be null.
 */
public interface DataSourceProvider {

	@NotNull
	ContextualHelper getContextualHelper();

	@NotNull
	AppSyncClient getAppSyncClient();

	@NotNull
	MatchRestClient getApi();

	@NotNull
	UserProfileStore getUserProfileStore();

	@NotNull
	NotificationFetcher getSessionStore();

	@NotNull
	LoginHandler getLoginHandler();

}
