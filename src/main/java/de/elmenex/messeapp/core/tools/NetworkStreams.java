package de.elmenex.messeapp.core.tools;

import ej.b0_2;
import ej.d0_2;
import ej.z_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkStreams {
    /**
     * Always returns the BufferedStream wrapper. Decoding is switched on only when detectMode()
     * finds a mode other than NONE.
     */
    public static InputStream openDecodingStream(InputStream inputStream) throws IOException {
        BufferedStream bufferedStream = new BufferedStream(inputStream);
        BufferedStream.StreamMode mode = bufferedStream.detectMode();
        if (mode != BufferedStream.StreamMode.NONE) {
            bufferedStream.enableDecoding();
        }
        return bufferedStream;
    }

    /**
     * Returns null when executeRequest rejects the response, so callers must check for null.
     */
    private static BufferedInputStream fetchBodyStream(b0_2 request) throws IOException {
        final d0_2 response = executeRequest(request);
        if (response == null) {
            return null;
        }
        InputStream in = response.l().byteStream();
        final BufferedInputStream inputStream = new BufferedInputStream(in);
        return inputStream;
    }

    // Returns the response if it was successful, otherwise closes it and returns null
    public static d0_2 executeRequest(b0_2 request) throws IOException {
        d0_2 response = new z_2.a_2()
                .c()
                .a(request)
                .execute();

        if (response.T()) {
            return response;
        }
        response.close();
        return null;
    }

    /**
     * Returns null instead of throwing for a rejected response, so callers must handle both null
     * and IOException.
     */
    public static InputStream openUrlStream(b0_2 request) throws IOException {
        final BufferedInputStream inputStream = fetchBodyStream(request);
        if (inputStream == null) {
            return null;
        }
        return NetworkStreams.openDecodingStream(inputStream);
    }
}
