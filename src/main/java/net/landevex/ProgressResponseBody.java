package net.landevex;

import okio.Buffer;

import okio.BufferedSource;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.io.IOException;

import okio.Okio;
import okio.ForwardingSource;
import okio.Source;

/**
 * <p>ProgressResponseBody class.</p>
 */
class ProgressResponseBody<ID> extends ResponseBody {
	private BufferedSource	bufferedSource;
	private ResponseBody		delegateBody;
	private ProgressListener<ID> listener;
	private ID					 requestId;

	/**
	 * <p>Constructor for ProgressResponseBody.</p>
	 *
	 * @param delegateBody a {@link ResponseBody} object.
	 * @param listener a {@link ProgressListener} object.
	 * @param requestId a {@link ID} object.
	 */
	ProgressResponseBody(ResponseBody delegateBody, ProgressListener<ID> listener, ID requestId) {
		this.delegateBody = delegateBody;
		this.listener = listener;
		this.requestId = requestId;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Source.
	 */
	@Override
	public BufferedSource source() {
		// The delegate is wrapped only once and the buffered source is reused, so repeated calls
		// never count bytes twice.
		if (bufferedSource == null)
			bufferedSource = Okio.buffer(wrapSource(delegateBody.source()));
		return bufferedSource;
	}

	private Source wrapSource(Source source) {
		return new ForwardingSource(source) {
			// Running total for this wrapped source, starting at zero.
			long totalBytesRead = 0L;

			@Override
			public long read(Buffer sink, long byteCount) throws IOException {
				long bytesRead = super.read(sink, byteCount);
				// read() returns the number of bytes read, or -1 if this source is exhausted.
				totalBytesRead += bytesRead != -1 ? bytesRead : 0;
				// Progress is reported after every read, including the final -1 read. Example:
				// reads of 8192, 8192, 100 and then -1 report totals of 8192, 16384, 16484 and
				// 16484.
				listener.onProgress(requestId, totalBytesRead, delegateBody.contentLength());
				return bytesRead;
			}
		};
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Returns the Content-Length as reported by the response headers.
	 */
	@Override
	public long contentLength() {
		return delegateBody.contentLength();
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Returns the Content-Type as reported by the response headers, or null when the response
	 * doesn't specify a content-type header.
	 */
	@Override
	public MediaType contentType() {
		return delegateBody.contentType();
	}
}
