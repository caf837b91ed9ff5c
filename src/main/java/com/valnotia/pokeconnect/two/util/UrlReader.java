/*
 * Fetches a web address with a plain GET and returns the whole body decoded as UTF-8 text.
 */
package com.valnotia.pokeconnect.two.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UrlReader {

    /**
     * The text body of an HTTP GET of the address.
     */
    public static String readUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws an IOException for an HTTP error status or a failed connection,
        // and the caller receives it.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on failure, so the connection is always closed.
            connection.disconnect();
        }
    }
}
