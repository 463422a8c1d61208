package net.landevex;

import ej.e0_2;
import ej.x_2;

import java.io.IOException;

import tj.j0_2;
import tj.m_2;
import tj.x0_2;

/**
 * <p>ProgressResponseBody class.</p>
 */
class ProgressResponseBody<ID> extends e0_2 {
	private tj.e_2	bufferedSource;
	private e0_2		delegateBody;
	private ProgressListener<ID> listener;
	private ID					 requestId;

	/**
	 * <p>Constructor for ProgressResponseBody.</p>
	 *
	 * @param delegateBody a {@link e0_2} object.
	 * @param listener a {@link ProgressListener} object.
	 * @param requestId a {@link ID} object.
	 */
	ProgressResponseBody(e0_2 delegateBody, ProgressListener<ID> listener, ID requestId) {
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
	public tj.e_2 source() {
		// The delegate is wrapped only once and the buffered source is reused, so repeated calls
		// never count bytes twice.
		if (bufferedSource == null)
			bufferedSource = j0_2.d(wrapSource(delegateBody.source()));
		return bufferedSource;
	}

	private x0_2 wrapSource(x0_2 source) {
		return new m_2(source) {
			// Running total for this wrapped source, starting at zero.
			long totalBytesRead = 0L;

			@Override
			public long read(tj.c sink, long byteCount) throws IOException {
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
	public x_2 contentType() {
		return delegateBody.contentType();
	}
}
