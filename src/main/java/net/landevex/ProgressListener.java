package net.landevex;

/**
 * <p>ProgressListener.</p>
 */
public interface ProgressListener<ID> {
	/**
	 * <p>onProgress.</p>
	 * @param id a ID object.
	 *
	 * @param bytesRead	a long.
	 * @param contentLength	a long.
	 */
	void onProgress(ID id, long bytesRead, long contentLength);
}
