/*
 * Provider that builds a new WebserviceDownloadTask with a client from the client provider on each
 * get(), since an AsyncTask executes only once.
 */
package app.download;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class WebserviceDownloadTaskFactory implements Provider<WebserviceDownloadTask> {

	private final Provider<OkHttpClient> clientProvider;

  public WebserviceDownloadTaskFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WebserviceDownloadTask get() {
    return newInstance(clientProvider.get());
  }

  public static WebserviceDownloadTask newInstance(OkHttpClient client) {
    return new WebserviceDownloadTask(client);
  }
}
