/*
 * Forwards each received SpotifyToken to the callback, wrapped in an Action.ReceiveSpotifyToken.
 */
package app.api2

import com.solbevia.fespli.api.SpotifyToken

internal class TokenSuccessHandler(private val callback: (Action) -> Unit) : (SpotifyToken) -> Unit {
    override fun invoke(spotifyToken: SpotifyToken) {
        callback(Action.ReceiveSpotifyToken(spotifyToken))
    }
}
