/*
 * Fetches a URL's body as text with OkHttp, blocking the calling thread until the response
 * arrives.
 */
package app.network;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The question tasks' HTTP GET. The system property "quiz.server", when set, takes the place of
 * the quiz server's own address in the URL (see README).
 */
public class HttpGet {

    /**
     * Returns the body. An unusable URL, a failed connection or a status other than 2xx throws.
     */
    public static String fetch(String url) throws IOException {
        // Tests set this property to send requests to a local server. Only the exact prefix is
        // swapped, so other URLs pass through unchanged.
        String server = System.getProperty("quiz.server");
        if (server != null) {
            url = url.replace("https://quiz.sampledev.example", server);
        }
        // try-with-resources closes the response on both the return path and the throw path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }
}
