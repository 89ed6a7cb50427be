package app.api;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Executes the built request synchronously and wraps the response, or the I/O error, in a single-value stream.
 */
public final class ExecuteRequestCallable implements Callable {
    /**
     * Client used to run the request; fixed at construction.
     */
    public final jn.v_2 client;

    /**
     * The builder is only built when call runs, not at construction.
     */
    public final jn.y_2.a_2 requestBuilder;

    public ExecuteRequestCallable(jn.v_2 client, jn.y_2.a_2 request) {
        this.client = client;
        this.requestBuilder = request;
    }

    @Override
    public final Object call() {
        jn.v_2 httpClient = this.client;
        jn.y_2.a_2 builder = this.requestBuilder;
        yk.f_2 result;
        try {
            jn.y_2 request = builder.a();
            // Runs the request on the calling thread, so the callable must not run on the main
            // thread.
            result = yk.f_2.l(jn.x_2.f(httpClient, request, false).c());
        } catch (IOException e) {
            // An I/O failure becomes an error stream instead of being thrown.
            result = yk.f_2.j(e);
        }
        return result;
    }
}
