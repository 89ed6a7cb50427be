/*
 * Wraps the received Spotify playlist and the track ids given at construction into a
 * PlaylistSource.Spotify value.
 */
package playlistmaker

import com.solbevia.fespli.model.PlaylistSource
import com.solbevia.fespli.model.SpotifyPlaylist

class SpotifyPlaylistModelFunction(
    private val trackIds: ArrayList<String>,
) : Function1<SpotifyPlaylist, Any?> {
    override fun invoke(p1: SpotifyPlaylist): Any? = PlaylistSource.Spotify(
        playlist = p1,
        trackIds = trackIds,
    )
}
