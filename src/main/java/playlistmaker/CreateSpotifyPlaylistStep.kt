/*
 * Creates a Spotify playlist under the given user's id, named from the maker parameters. The
 * playlist is always public and non-collaborative, with no description, and the step returns
 * whatever createPlaylist returns.
 */
package playlistmaker

import app.binding.PlaylistMakerParameters
import com.solbevia.fespli.model.SpotifyPrivateUser
import com.solbevia.fespli.spotify.api.SpoitfyCreatePlaylistParams

class CreateSpotifyPlaylistStep(
    private val service: PlaylistRepository,
    private val playlistParams: PlaylistMakerParameters,
) : Function1<SpotifyPrivateUser, Any?> {
    override fun invoke(p1: SpotifyPrivateUser): Any? = service.spotify.api.createPlaylist(
        userId = p1.id,
        params = SpoitfyCreatePlaylistParams().apply {
            name = playlistParams.name
            publicPlaylist = true
            collaborative = false
            description = null
        }
    )
}
