/*
 * Provider that builds a new MultiFileDownloadTask on each get(), combining the shared Realm
 * provider with a client taken from the client provider; a fresh instance is needed because an
 * AsyncTask executes only once.
 */
package app.download;

import okhttp3.OkHttpClient;

import io.realm.Realm;

import javax.inject.Provider;

public final class MultiFileDownloadTaskFactory implements Provider<MultiFileDownloadTask> {

	private final Provider<Realm> realmProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MultiFileDownloadTaskFactory(Provider<Realm> realmProvider, Provider<OkHttpClient> clientProvider) {
    this.realmProvider = realmProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MultiFileDownloadTask get() {
    return newInstance(realmProvider, clientProvider.get());
  }

  public static MultiFileDownloadTask newInstance(Provider<Realm> realmProvider, OkHttpClient client) {
    return new MultiFileDownloadTask(realmProvider, client);
  }
}
