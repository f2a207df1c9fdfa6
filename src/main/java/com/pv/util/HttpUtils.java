/*
 * Sends HTTP requests with optional connect and read timeouts. A HEAD request checks whether one
 * response header equals an expected value, and a request whose body is read line by line is
 * returned as a single string. A retry wrapper repeats the body request until a non-null body is
 * returned or the tries run out. Failures that do not throw, such as a non-200 status or a
 * timeout, show up as false or null.
 */
package com.pv.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpUtils {

    public static boolean checkHttpHeader(final String uri, final String headerName, final String headerValue,
                                          int timeoutMsec) throws IOException {
        // All three strings are required. The timeout may be zero or negative, which leaves the
        // connection's default timeouts in place.
        if (uri == null || headerName == null || headerValue == null) {
            throw new IllegalArgumentException("URI, header name and header value " +
                    "can't be null.");
        }

        log("Checking " + uri + " header \"" + headerName + "\"for value \"" + headerValue + "\".");

        boolean result = false;
        URL url = new URL(uri);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A HEAD request returns only headers, so no body is read or needed for the comparison.
        conn.setRequestMethod("HEAD");

        // Both connect and read share one limit; a value of 0 or less skips both calls.
        if (timeoutMsec > 0) {
            conn.setConnectTimeout(timeoutMsec);
            conn.setReadTimeout(timeoutMsec);
        }

        conn.connect();

        int rc = conn.getResponseCode();
        if (rc == HttpURLConnection.HTTP_OK) {

            // Connection succeeded. Check the header.
            String val = conn.getHeaderField(headerName);
            // A missing header gives null and therefore false. The match is exact and
            // case-sensitive, so "Text" does not equal "text".
            result = (val != null && val.equals(headerValue)) ? true : false;
        } else {
            // A non-200 status is logged and reported as false rather than thrown.
            log("Header request for " + uri + " returned error " + rc + ".");
        }

        return result;
    }


    /**
     * Returns null on a non-200 status or a socket timeout; other I/O failures propagate as
     * IOException.
     */
    public static String sendHttpRequest(String strRequest, int timeoutMsec) throws IOException {

        log("sendHttpRequest = " + strRequest);
        BufferedReader rd = null;
        String strResponse = null;
        URL url = new URL(strRequest);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

        if (timeoutMsec > 0) {
            urlConnection.setConnectTimeout(timeoutMsec);
            urlConnection.setReadTimeout(timeoutMsec);
        }

        try {
            rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String tmp;

                while ((tmp = rd.readLine()) != null) {
                    // Lines are joined with no separator, so a body of "a\nb\n" comes back as
                    // "ab". An empty body leaves the result null.
                    strResponse = (strResponse == null) ? tmp : strResponse + tmp;
                }
            } else {
                log("Server Returns Error Response" + urlConnection.getResponseCode());
            }
        } catch (SocketTimeoutException e) {
            // Unable to connect or read in time.
            log("Connection timed out " + e.toString());
        } finally {
            // Closing in finally releases the stream even when reading times out or throws.
            if (rd != null) {
                rd.close();
            }
        }

        log("HTTP Response = " + strResponse);
        return strResponse;
    }

    /**
     * Tries at most numTries times; zero or less makes no request and returns null.
     */
    public static String sendHttpRequestWithRetries(String strRequest, int timeoutMsec, int numTries) {
        String tms_response = null;

        // A null result from a timeout or non-200 status also counts as a failure, so the loop
        // tries again, but without the pause.
        for (int i = 0; tms_response == null && i < numTries; i++) {
            try {
                tms_response = sendHttpRequest(strRequest, timeoutMsec);
            } catch (IOException e) {
                error("Failed to send Rpc request. " + e.toString());
                try {
                    // The 100 ms pause follows only an IOException. An interrupt ends the loop
                    // early and returns whatever has been obtained, which is null.
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    break; // Do not complete all retries. Bail out.
                }
            }
        }

        return tms_response;
    }

    private static String convertStreamToString(InputStream is) {
        BufferedReader reader;
        String line;
        StringBuilder sb;

        try {
            reader = new BufferedReader(new InputStreamReader(is), 4096);
            sb = new StringBuilder();
            line = null;

            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(line);
            }

            is.close();
            return sb.toString();
        } catch (IOException e) {
            error("Error converting InputStream to String.");
        }

        return null;
    }

    private static void log(String str) {
    }

    private static void error(String str) {
    }
}
