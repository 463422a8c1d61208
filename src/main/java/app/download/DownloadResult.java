/*
 * Mutable record of one download's outcome, filled in field by field by FileDownloader.call().
 */
package app.download;

import okhttp3.Response;

public class DownloadResult<ID> {
	public ID requestId;
	public boolean success;
	public int statusCode;
	public String url;
	public String response;
	public String filePath;
    public Response httpResponse;

	public DownloadResult(ID requestId, String url) {
		this.requestId = requestId;
		this.url = url;
	}
}
