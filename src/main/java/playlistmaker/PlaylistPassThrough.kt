/*
 * Ignores its Unit input and returns the captured playlist, so an upload step that yields Unit
 * still produces the playlist.
 */
package playlistmaker

import com.solbevia.fespli.model.SpotifyPlaylist

class PlaylistPassThrough(private val playlist: SpotifyPlaylist) : Function1<Unit, SpotifyPlaylist> {

    override fun invoke(p1: Unit): SpotifyPlaylist {
        return playlist
    }
}
