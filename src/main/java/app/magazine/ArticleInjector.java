/*
 * Static setter that assigns the injected share base URL to an ArticleFragment.
 */
package app.magazine;

public final class ArticleInjector {

	public static void setShareBaseUrl(ArticleFragment receiver, String shareBaseUrl) {
		receiver.shareBaseUrl = shareBaseUrl;
	}
}
