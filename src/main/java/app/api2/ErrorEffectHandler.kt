/*
 * Wraps any Throwable in a token-retrieval failure AppEvent and passes it to the callback.
 */
package app.api2

internal class ErrorEffectHandler(private val callback: (AppEvent) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback(AppEvent.FailedToRetrieveSpotifyToken(t))
    }
}
