package app.match;

import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient;
import de.elmenex.messeapp.core.tools.ContextualHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the settings helper and AppSync client; neither may be null.
 */
public interface DataSourceProvider {

	@NotNull
	ContextualHelper getSettings();

	@NotNull
	AppSyncClient getAppSyncClient();

}
