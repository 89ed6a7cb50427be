/*
 * Contract for the protocol layer an exchange drives: write request headers and body, flush,
 * finish, read response headers, size and open the response body, cancel, and expose its
 * connection.
 */
package app.net.intercept;

import java.io.IOException;

import connection.HttpConnection;

import http.HttpRequest;
import http.HttpResponse;

import streams.ByteSink;
import streams.ByteSource;

public interface HttpCodec {
    ByteSink createRequestBody(HttpRequest request, long contentLength);

    void flushRequest();

    void finishRequest();

    void cancel();

    void writeRequestHeaders(HttpRequest request) throws IOException;

    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long responseBodyContentLength(HttpResponse response);

    ByteSource openResponseBody(HttpResponse response);

    HttpConnection getConnection();
}
