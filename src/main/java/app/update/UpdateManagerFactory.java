/*
 * Builds an UpdateManager from the given context, topic manager, settings and providers, passing
 * each one to its constructor in the same order. The providers themselves are handed on, so no
 * Provider.get() call is made here and no Realm, download task, transaction or webservice is
 * created by this factory. It holds no state, and each call returns a new UpdateManager.
 */
package app.update;

import app.download.WebserviceDownloadTask;
import app.navigation.ToolbarContext;

import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.tools.SettingsStore;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.xml.XmlWebservice;

import io.realm.Realm;

import javax.inject.Provider;

public final class UpdateManagerFactory {
    public static UpdateManager createUpdateManager(
            ToolbarContext context,
            Provider<Realm> realmProvider,
            TopicManager topicManager,
            Provider<WebserviceDownloadTask> downloadTaskProvider,
            Provider<UpdateTransaction> transactionProvider,
            Provider<JsonWebservice> jsonWebServiceProvider,
            Provider<JsonS3Webservice> jsonS3WebserviceProvider,
            Provider<XmlWebservice> xmlWebserviceProvider,
            SettingsStore settings) {
        // A new instance is returned on every call.
        return new UpdateManager(
                context,
                realmProvider,
                topicManager,
                downloadTaskProvider,
                transactionProvider,
                jsonWebServiceProvider,
                jsonS3WebserviceProvider,
                xmlWebserviceProvider,
                settings);
    }
}
