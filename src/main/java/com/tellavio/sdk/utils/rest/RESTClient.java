/*
 * Sends HTTP requests and returns their bodies as strings. The setters fill a shared header map
 * and a proxy, which open copies into every new connection, so settings apply to requests made
 * after they are set. request writes an optional body, lets check reject non-2xx statuses, then
 * reads the whole response into memory; getInputStream instead hands the open body stream to the
 * caller.
 */
package com.tellavio.sdk.utils.rest;

import com.tellavio.sdk.contract.Finals;
import com.tellavio.sdk.utils.MiscUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain HTTP client on HttpURLConnection. Bodies are sent and read as UTF-8 text, the headers
 * set here go with every request, and any status but 2xx throws HTTPException.
 */
public class RESTClient {

    private static final String ACCOUNT_KEY_HEADER = "Account-Key";

    /**
     * Insertion order is kept, so headers go out in the order they were first added, User-Agent
     * first.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    /**
     * NO_PROXY connects directly until setProxy replaces it.
     */
    private Proxy proxy = Proxy.NO_PROXY;

    public RESTClient(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    /** Sends the account key with every request; null sends none */
    public void setAccountKey(String accountKey) {
        setHeader(ACCOUNT_KEY_HEADER, accountKey);
    }

    /** Sends the header with every request; a null value removes it */
    public void setHeader(String name, String value) {
        if (value == null)
            headers.remove(name);
        else
            headers.put(name, value);
    }

    /** Sends every request through the HTTP proxy at the given URL, with Basic authorization when a user is given */
    public void setProxy(URL proxyUrl, String user, String password) {
        // A URL without a port reports -1, so the scheme's default is used: 80 for http, 443 for
        // https.
        final int port = proxyUrl.getPort() == -1 ? proxyUrl.getDefaultPort() : proxyUrl.getPort();
        // An unresolved address defers the host name lookup until a connection is made.
        proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(proxyUrl.getHost(), port));
        if (MiscUtils.isEmptyString(user)) {
            // An empty or null user drops credentials set by an earlier call.
            headers.remove("Proxy-Authorization");
        } else {
            // A null password becomes empty: user "u" with null gives "u:", sent as "Basic dTo=".
            final String credentials = user + ":" + (password == null ? "" : password);
            headers.put("Proxy-Authorization", "Basic "
                    + Base64.getEncoder().encodeToString(credentials.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
    }

    public String get(String url) throws HTTPException {
        return request("GET", url, null);
    }

    public String put(String url, String body) throws HTTPException {
        return request("PUT", url, body);
    }

    public String post(String url, String body) throws HTTPException {
        return request("POST", url, body);
    }

    public String delete(String url) throws HTTPException {
        return request("DELETE", url, null);
    }

    /** Opens the response body of a GET for reading; the caller closes it */
    public BufferedInputStream getInputStream(String url) throws HTTPException, IOException {
        final HttpURLConnection connection = open("GET", url);
        // A non-2xx status throws before the body is opened; IOException from opening the stream
        // reaches the caller unwrapped, unlike in request.
        check(connection, "GET " + url);
        return new BufferedInputStream(connection.getInputStream(), Finals.BUFFER_SIZE);
    }

    private String request(String method, String url, String body) throws HTTPException {
        try {
            final HttpURLConnection connection = open(method, url);
            // A null body sends no payload and no Content-Type, as with GET and DELETE.
            if (body != null) {
                // HttpURLConnection refuses getOutputStream unless output was enabled first.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/plain; charset=" + Finals.UTF8);
                final OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes(Finals.UTF8));
                } finally {
                    out.close();
                }
            }
            // The status is read only after the body is written, since getResponseCode completes
            // the request.
            check(connection, method + " " + url);
            final InputStream in = connection.getInputStream();
            try {
                final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                final byte[] chunk = new byte[Finals.BUFFER_SIZE];
                // The whole body is held in memory before it is decoded as UTF-8.
                for (int len; (len = in.read(chunk)) != -1;)
                    buffer.write(chunk, 0, len);
                return buffer.toString(Finals.UTF8);
            } finally {
                in.close();
            }
        } catch (HTTPException e) {
            // HTTPException from check is passed on as is, so it is not wrapped a second time
            // below.
            throw e;
        } catch (Exception e) {
            // Malformed URLs, I/O errors and any other exception become one HTTPException carrying
            // the cause.
            throw HTTPException.unexpected(e);
        }
    }

    private HttpURLConnection open(String method, String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        connection.setRequestMethod(method);
        for (Map.Entry<String, String> header : headers.entrySet())
            connection.setRequestProperty(header.getKey(), header.getValue());
        return connection;
    }

    private static void check(HttpURLConnection connection, String what) throws HTTPException {
        final int status;
        try {
            status = connection.getResponseCode();
        } catch (IOException e) {
            throw HTTPException.unexpected(e);
        }
        // Only 200 to 299 pass: 204 is accepted, 304 or 404 throws with the method and URL in the
        // message.
        if (status < 200 || status > 299) {
            // The connection is released before throwing, since the caller never gets it.
            connection.disconnect();
            throw new HTTPException(status, what);
        }
    }

}
