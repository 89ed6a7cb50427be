/*
 * Reports each Throwable to the callback as a token-retrieval failure AppEvent.
 */
package app.api2

internal class ErrorHandler(private val callback: (AppEvent) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback(AppEvent.FailedToRetrieveSpotifyToken(t))
    }
}
