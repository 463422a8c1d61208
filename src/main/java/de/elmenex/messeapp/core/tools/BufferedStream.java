package de.elmenex.messeapp.core.tools;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Wraps a downloaded or stored data stream and looks at its first bytes: a UTF-8 byte order mark
 * (which the XML parsers do not accept) or a gzip header. The mode is detected once; the stream
 * position is not moved by the detection.
 */
public class BufferedStream extends FilterInputStream {

    public enum StreamMode { NONE, BYTE_ORDER_MARK, GZIP }

    private StreamMode mode;

    public BufferedStream(InputStream inputStream) {
        super(inputStream.markSupported() ? inputStream : new BufferedInputStream(inputStream));
    }

    public StreamMode detectMode() throws IOException {
        if (mode == null) {
            byte[] head = new byte[3];
            in.mark(head.length);
            int count = 0;
            int read;
            while (count < head.length && (read = in.read(head, count, head.length - count)) > 0) {
                count += read;
            }
            in.reset();
            if (count == 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
                mode = StreamMode.BYTE_ORDER_MARK;
            } else if (count >= 2 && (head[0] & 0xff) == 0x1F && (head[1] & 0xff) == 0x8B) {
                mode = StreamMode.GZIP;
            } else {
                mode = StreamMode.NONE;
            }
        }
        return mode;
    }

    public StreamMode getMode() throws IOException {
        return detectMode();
    }

    /** Skips the byte order mark, if the stream starts with one. */
    public void skipMarker() throws IOException {
        if (detectMode() == StreamMode.BYTE_ORDER_MARK) {
            in.skip(3);
        }
    }

    /** From here on reads return the decoded content: unzipped, or without the byte order mark. */
    public void enableDecoding() throws IOException {
        if (detectMode() == StreamMode.GZIP) {
            in = new GZIPInputStream(in);
        } else {
            skipMarker();
        }
    }
}
