/*
 * Sends one HTTP request through the exchange's codec and turns the reply into a response. Headers
 * go first. The body is sent only when the method allows one, the request has one, and no response
 * arrived during an Expect: 100-continue wait. The request is then finished and the response
 * headers are read, skipping one interim 100. Every response except a WebSocket 101 gets a body
 * streamed from the codec. An IOException while writing the headers, flushing, finishing or
 * opening the body is passed to exchange.trackFailure and then rethrown. The connection is barred
 * from new exchanges on Connection: close, and a 204 or 205 with a positive length fails.
 */
package app.net.intercept;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

import connection.HttpCall;
import connection.RequestExchange;

import http.CallEventListener;
import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpRequestBody;
import http.HttpResponse;
import http.HttpResponseBody;

import internal.HttpUtil;

import streams.BufferingSink;
import streams.BufferingSource;
import streams.ByteSink;
import streams.ByteSource;
import streams.StreamUtils;

import vision.HttpMethod;

/**
 * Writes the request to the server and reads its response.
 */
public final class CallServerInterceptor implements HttpInterceptor {

    /**
     * When true, a 101 response gets an empty body instead of a stream opened from the codec.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain interceptorChain) throws IOException {
        RequestExchange exchange = interceptorChain.exchange;
        // Precondition: the chain must already carry an exchange; without one nothing is written
        // and an IllegalStateException is thrown.
        if (exchange == null) {
            throw new IllegalStateException();
        }
        HttpCodec httpCodec = exchange.codec;
        CallEventListener eventListener = exchange.eventListener;
        HttpRequest request = interceptorChain.request;
        // Taken before the headers are written, and stamped as sentRequestAtMillis on the first
        // response builder and on any builder read after a 100.
        long sentRequestMillis = System.currentTimeMillis();
        try {
            eventListener.getClass();
            httpCodec.writeRequestHeaders(request);
        } catch (IOException e) {
            eventListener.getClass();
            // The exchange is told of the failure before the same exception reaches the caller.
            exchange.trackFailure(e);
            throw e;
        }
        boolean permitsRequestBody = HttpMethod.allowsRequestBody(request.method);
        HttpResponse.Builder responseBuilder = null;
        HttpCall call = exchange.call;
        HttpRequestBody requestBody;
        boolean readContinueHeaders;
        // A method that permits a body but has a null body takes the else branch, as if no body
        // were allowed.
        if (permitsRequestBody && (requestBody = request.body) != null) {
            // With "Expect: 100-continue", read the server's answer before transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Flushing pushes the headers out so the server can answer before any body
                    // bytes exist.
                    httpCodec.flushRequest();
                } catch (IOException e) {
                    eventListener.getClass();
                    exchange.trackFailure(e);
                    throw e;
                }
                eventListener.getClass();
                // A null builder means the body is written below as usual. A non-null builder
                // skips the body and is later used as the response, so finishRequest is the next
                // write.
                responseBuilder = exchange.readResponseHeaders(true);
                readContinueHeaders = true;
            } else {
                responseBuilder = null;
                readContinueHeaders = false;
            }
            if (responseBuilder == null) {
                exchange.duplex = false;
                // The body's own content length sizes both the codec sink and the BodySink that
                // wraps it.
                long contentLength = requestBody.contentLength();
                eventListener.getClass();
                ByteSink sink = httpCodec.createRequestBody(request, contentLength);
                RequestExchange.BodySink bodySink = exchange.new BodySink(sink, contentLength);
                Logger logger = StreamUtils.logger;
                BufferingSink bufferedSink = new BufferingSink(bodySink);
                requestBody.writeTo(bufferedSink);
                // Closing the buffered sink ends the request body after writeTo has written into
                // it.
                bufferedSink.close();
            } else {
                // The body is never sent, so the request message is reported done here. A
                // connection without an http2Connection is also barred from new exchanges.
                call.onMessageDone(exchange, true, false, null);
                if (httpCodec.getConnection().http2Connection == null) {
                    httpCodec.getConnection().noNewExchanges();
                }
            }
        } else {
            // No body to send: the request side is reported done right after the headers.
            call.onMessageDone(exchange, true, false, null);
            readContinueHeaders = false;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            httpCodec.finishRequest();
        } catch (IOException e2) {
            exchange.trackFailure(e2);
            throw e2;
        }
        // The event listener step runs only when the headers were not already read by the
        // 100-continue path.
        if (!readContinueHeaders) {
            eventListener.getClass();
        }
        // Read the headers now unless the 100-continue step already produced a builder.
        if (responseBuilder == null) {
            responseBuilder = exchange.readResponseHeaders(false);
        }
        responseBuilder.request = request;
        responseBuilder.handshake = httpCodec.getConnection().handshake;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        HttpResponse response = responseBuilder.build();
        int n = response.code;

        // Only one further header block is read. If the next block is also 100, it becomes the
        // response as it stands.
        if (n == 100) {
            // Interim 100 response: read the actual response.
            HttpResponse.Builder continueBuilder = exchange.readResponseHeaders(false);
            continueBuilder.request = request;
            continueBuilder.handshake = httpCodec.getConnection().handshake;
            continueBuilder.sentRequestAtMillis = sentRequestMillis;
            continueBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            response = continueBuilder.build();
            n = response.code;
        }

        HttpResponse.Builder builder;
        // A 101 gets a body only when forWebSocket is false; then it goes through the normal
        // branch and its body is opened from the codec.
        if (this.forWebSocket && n == 101) {
            // Connection is upgrading: give the response an empty body.
            builder = response.newBuilder();
            builder.body = HttpUtil.EMPTY_RESPONSE_BODY;
        } else {
            builder = response.newBuilder();
            StreamResponseBody body;
            try {
                if (false) {
                    throw (IOException) null;
                }
                String contentType = response.header("Content-Type");
                // The codec supplies the length and the raw source. BodySource ties the source to
                // the exchange with that length, and the buffered result is handed to
                // StreamResponseBody along with the Content-Type header.
                long contentLength = httpCodec.responseBodyContentLength(response);
                ByteSource source = httpCodec.openResponseBody(response);
                RequestExchange.BodySource bodySource = exchange.new BodySource(source, contentLength);
                Logger logger = StreamUtils.logger;
                BufferingSource bufferedSource = new BufferingSource(bodySource);
                body = new StreamResponseBody(contentType, contentLength, bufferedSource);
            } catch (IOException e3) {
                exchange.trackFailure(e3);
                throw e3;
            }
            builder.body = body;
        }
        response = builder.build();
        // Either the request's or the response's Connection: close header stops the connection
        // from taking further exchanges. The response body stays readable.
        if ("close".equalsIgnoreCase(response.request.headers.get("Connection"))
                || "close".equalsIgnoreCase(response.header("Connection"))) {
            httpCodec.getConnection().noNewExchanges();
        }
        // Example: a 204 whose body reports length 12 throws "HTTP 204 had non-zero
        // Content-Length: 12". A length of zero or a negative one passes.
        if (n == 204 || n == 205) {
            HttpResponseBody responseBody = response.body;
            if (responseBody.contentLength() > 0L) {
                StringBuilder sb = new StringBuilder();
                sb.append("HTTP ");
                sb.append(n);
                sb.append(" had non-zero Content-Length: ");
                sb.append(responseBody.contentLength());
                String sb2 = sb.toString();
                throw new ProtocolException(sb2);
            }
        }
        return response;
    }
}
