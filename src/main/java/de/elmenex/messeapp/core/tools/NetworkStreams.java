/*
 * Runs an OkHttp request synchronously and wraps the successful response body in a BufferedStream,
 * whose detected mode decides whether decoding is enabled. A failed response is closed and
 * reported as null all the way up to openUrlStream.
 */
package de.elmenex.messeapp.core.tools;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkStreams {
    public static InputStream openDecodingStream(InputStream inputStream) throws IOException {
        BufferedStream bufferedStream = new BufferedStream(inputStream);
        BufferedStream.StreamMode mode = bufferedStream.detectMode();
        // enableDecoding is called only when detectMode finds a mode other than NONE; otherwise
        // the wrapper is returned as built.
        if (mode != BufferedStream.StreamMode.NONE) {
            bufferedStream.enableDecoding();
        }
        return bufferedStream;
    }

    private static BufferedInputStream fetchBodyStream(Request request) throws IOException {
        final Response response = executeRequest(request);
        if (response == null) {
            return null;
        }
        // The response is not closed here; closing the returned stream closes the body stream and
        // releases it.
        InputStream in = response.body().byteStream();
        return new BufferedInputStream(in);
    }

    // Returns the response if it was successful, otherwise closes it and returns null
    public static Response executeRequest(Request request) throws IOException {
        // A new client is built on each call, and execute blocks the calling thread until the
        // response arrives.
        Response response = new OkHttpClient.Builder()
                .build()
                .newCall(request)
                .execute();

        if (response.isSuccessful()) {
            return response;
        }
        response.close();
        return null;
    }

    public static InputStream openUrlStream(Request request) throws IOException {
        final BufferedInputStream inputStream = fetchBodyStream(request);
        if (inputStream == null) {
            return null;
        }
        return NetworkStreams.openDecodingStream(inputStream);
    }
}
