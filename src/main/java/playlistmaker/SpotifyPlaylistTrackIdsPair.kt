/*
 * Returns the constructor's playlist paired with its track ids; the playlist passed to invoke is
 * not used.
 */
package playlistmaker

import com.solbevia.fespli.model.SpotifyPlaylist

class SpotifyPlaylistTrackIdsPair(
    private val playlist: SpotifyPlaylist,
    private val trackIds: java.util.ArrayList<String>,
) : Function1<SpotifyPlaylist, Any?> {
    override fun invoke(p1: SpotifyPlaylist): Any? = Pair(playlist, trackIds)
}
