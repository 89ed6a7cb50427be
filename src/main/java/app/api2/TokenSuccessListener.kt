/*
 * Delivers every SpotifyToken it receives to the callback as an Action.ReceiveSpotifyToken.
 */
package app.api2

import com.solbevia.fespli.api.SpotifyToken

internal class TokenSuccessListener(private val callback: (Action) -> Unit) : (SpotifyToken) -> Unit {
    override fun invoke(spotifyToken: SpotifyToken) {
        callback(Action.ReceiveSpotifyToken(spotifyToken))
    }
}
