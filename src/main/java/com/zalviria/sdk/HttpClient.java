/*
 * Performs blocking HTTP requests through HttpURLConnection and returns every outcome as a
 * Response2 rather than throwing. The get and post helpers all funnel into request, which does the
 * following: opens the connection, puts a TlsSocketFactory on HTTPS connections, writes any POST
 * body, and reads a 2xx body as text in the charset named by Content-Type. Any other status or any
 * exception marks the result failed. executeAsync runs a GET on an AsyncTask and hands the outcome
 * to a Callback2. The only state the client keeps is the lazily created socket factory; gzip and
 * backoffDelayMillis are stateless helpers.
 */
package com.zalviria.sdk;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public final class HttpClient {

    /**
     * Created on the first request and reused afterwards; if building it throws, it stays null,
     * HTTPS connections keep the platform default factory, and the next request tries again.
     */
    private TlsSocketFactory sslFactory;

    /**
     * Result of one request; request sets failed to true up front and clears it only after a 2xx
     * body is fully read, so error is non-null whenever request returns a failed result.
     */
    public static final class Response2 {
        /**
         * Stays -1 when the failure happened before a response code was read.
         */
        private int statusCode = -1;
        private int contentLength;
        private boolean failed;
        private String body;
        private Exception error;

        public Response2() {
        }

        /**
         * Builds a successful result with status 200 directly, without going through request.
         */
        public Response2(String body, int contentLength) {
            this.body = body;
            this.failed = false;
            this.statusCode = 200;

        }

        public final String getBody() {
            return this.body;
        }

        public final boolean isFailed() {
            return this.failed;
        }

        public final Exception getError() {
            return this.error;
        }

        public final int getStatusCode() {
            return this.statusCode;
        }

        public final int getContentLength() {
            return this.contentLength;
        }

        /**
         * Gives for example "Code 404: java.lang.Exception: status code not valid" for a failed
         * result, or "Code 200: " plus the body otherwise; it relies on error being set whenever
         * failed is true.
         */
        public final String describe() {
            return "Code " + this.statusCode + ": " + (this.failed ? this.error.toString() : this.body);
        }
    }

    public interface Callback2 {
        void onSuccess(String body);

        void onFailure();
    }

    /**
     * Compresses the string's bytes in the platform default charset; any exception yields an empty
     * array instead of an error.
     */
    public static byte[] gzip(String txt) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream(txt.length());
            GZIPOutputStream gzipStream = new GZIPOutputStream(b);
            gzipStream.write(txt.getBytes());
            // Closing the GZIP stream writes its trailer, so it must happen before toByteArray or
            // the output would be truncated.
            gzipStream.close();
            byte[] compressed = b.toByteArray();
            b.flush();
            b.close();
            return compressed;
        } catch(Exception e) {
            return new byte[0];
        }
    }

    /**
     * Grows by 10 s per attempt from 10 s and caps at 60 s; attempt 0 or 1 gives 10000 ms, attempt
     * 3 gives min(60, 2*10+10) = 30, so 30000 ms, and attempt 7 gives min(60, 70), so 60000 ms.
     */
    public static int backoffDelayMillis(int firstDelay, int attempt, int initialCap, int finalCap) {
        return Math.min(60, Math.max(0, attempt - 1) * 10 + 10) * 1000;
    }

    /**
     * No extra headers and a fixed 10000 ms connect and read timeout.
     */
    public final Response2 get(final URI url) {
        return request(url, "GET", null, null, 10000);
    }

    public final Response2 postForm(final URI url, final String body, final int timeoutMillis) {
        final Map<String, String> headers = nonNullHeaders(null);
        headers.put("Content-type", "application/x-www-form-urlencoded");
        // A null body throws NullPointerException here, before any request is made.
        return request(url, "POST", headers, body.getBytes(), timeoutMillis);
    }

    /**
     * nonNullHeaders hands back the caller's own map, so the Content-type entry added here stays
     * in that map after the call.
     */
    public final Response2 postJson(final URI url, final Map<String, String> headers, final String body, final int timeoutMillis) {
        final Map<String, String> m = nonNullHeaders(headers);
        m.put("Content-type", "application/json");
        return request(url, "POST", m, body.getBytes(), timeoutMillis);
    }

    /**
     * The bytes go out as given; any Content-Encoding, such as gzip, has to come from the caller's
     * headers.
     */
    public final Response2 postBytes(final URI url, final Map<String, String> headers, final byte[] body, final int timeoutMillis) {
        final Map<String, String> m = nonNullHeaders(headers);
        m.put("Content-type", "application/json");
        return request(url, "POST", m, body, timeoutMillis);
    }

    /**
     * Runs a GET with a fixed 10000 ms timeout. When deliverInBackground is true the callback runs
     * on the worker thread inside doInBackground; otherwise it runs in onPostExecute on the thread
     * AsyncTask uses for that. Only one of the two branches delivers, so the callback fires once.
     */
    public final void executeAsync(final URI url, final boolean deliverInBackground, final Callback2 callback, int timeoutMillis) {
        new AsyncTask<URI, Long, Response2>() {
            @Override
            protected final Response2 doInBackground(final URI... url) {
                Response2 response = request(url[0],"GET",null, null, 10000);
                if (deliverInBackground){
                    this.deliver(response);
                }
                return response;
            }

            @Override
            protected final void onPostExecute(final Response2 response) {
                if (!deliverInBackground){
                    this.deliver(response);
                }
            }

            private void deliver(final Response2 response){
                if (response.failed) {
                    callback.onFailure();
                }
                else {
                    callback.onSuccess(response.body);
                }
            }
        }.execute(url);
    }

    /**
     * Returns the given map itself, not a copy; only null is replaced by a new HashMap.
     */
    private static Map<String, String> nonNullHeaders(final Map<String, String> headers)
    {
        return headers == null ? new HashMap<String, String>() : headers;
    }

    private Response2 request(final URI url, String method, final Map<String, String> headers, final byte[] body, final int timeoutMillis) {
        Response2 res = new Response2();
        // Failure is the default, so any exit through the catch below leaves failed true.
        res.failed = true;
        HttpURLConnection connection = null;

        if (this.sslFactory == null) {
            try {
                this.sslFactory = new TlsSocketFactory();
            }
            catch (Exception ignore){}
        }

        try {
            connection = (HttpURLConnection) url.toURL().openConnection();
            // Plain http connections are left alone; HTTPS ones get a new TlsSocketFactory, which
            // limits the enabled protocols to TLSv1.1 and TLSv1.2.
            if (this.sslFactory!=null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TlsSocketFactory());
            }
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            // Asks for an uncompressed response, since the body is decoded below as plain text
            // with no unzip step; caller headers are applied afterwards, so one with the same key
            // replaces this value.
            connection.setRequestProperty("Accept-Encoding", "identity");
            if(headers != null)
            {
                for(String key : headers.keySet())
                {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }
            // Only a POST with a non-null body writes output; setDoOutput has to be set before
            // getOutputStream.
            if(method.equalsIgnoreCase("POST") && body != null)
            {
                connection.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.write(body, 0, body.length);
                wr.flush();
                wr.close();
            }

            // Sends the request if it has not been sent yet and blocks until the status line
            // arrives or the read timeout expires.
            res.statusCode = connection.getResponseCode();

            // -1 when the response gives no length.
            res.contentLength = connection.getContentLength();

            // Only 2xx counts as success; for any other status the code is kept, no body is read
            // and a generic error is recorded.
            if (res.statusCode >= 200 && res.statusCode < 300) {
                // A missing Content-Type becomes an empty string, which resolveCharset turns into
                // UTF-8.
                String contentType = connection.getContentType() != null ? connection.getContentType() : "";
                InputStreamReader isr = new InputStreamReader(connection.getInputStream(), this.resolveCharset(contentType));

                // Reads 1024 chars at a time until the stream reports -1.
                StringBuffer sb = new StringBuffer();
                char[] charBuffer = new char[1024];
                int numRead;
                while (-1 != (numRead = isr.read(charBuffer))) {
                    sb.append(charBuffer, 0, numRead);
                }
                isr.close();

                res.body = sb.toString();
                res.failed = false;
            } else {
                res.error = new Exception("status code not valid");
            }


        } catch (Exception e) {
            // Covers connect, write and read failures as well as an unsupported charset name.
            res.error = e;
        } finally {
            if (connection != null) {
                // Runs on every path, including failures, so the connection is always released.
                connection.disconnect();
            }
        }
        return res;
    }

    /**
     * The charset parameter of Content-Type is used, e.g. "application/json; charset=utf-8" gives
     * "utf-8". Content-Encoding names a compression, not a charset, so it is not read.
     */
    private String resolveCharset(String contentType) {
        String encoding = "";
        String[] contentTypeValues = contentType.split(";");
        for (String val : contentTypeValues) {
            String trimmed = val.trim();

            // The parameter name matches in any letter case and the first charset parameter wins;
            // the value after it is kept exactly as written.
            if (trimmed.toLowerCase().startsWith("charset=")) {
                encoding = trimmed.substring("charset=".length());
                break;
            }
        }
        // With no charset parameter, encoding stays empty and normalizeCharset maps it to UTF-8.
        return normalizeCharset(encoding);
    }

    /**
     * UTF-16 in any letter case becomes UTF-16LE; null or empty becomes UTF-8; any other name,
     * such as iso-8859-1, passes through unchanged.
     */
    private static String normalizeCharset(String encoding) {
        String resultEncoding = encoding;
        if (resultEncoding != null && resultEncoding.toUpperCase().equals("UTF-16")) {
            resultEncoding = "UTF-16LE";
        }
        if (resultEncoding == null || resultEncoding.equals("")) {
            resultEncoding = "UTF-8";
        }
        return resultEncoding;
    }
}
