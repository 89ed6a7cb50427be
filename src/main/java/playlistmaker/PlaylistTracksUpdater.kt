/*
 * Assigns the fetched tracks to the captured playlist, which is changed in place, and returns that
 * same playlist instance.
 */
package playlistmaker

import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.model.SpotifyTrack

class PlaylistTracksUpdater(private val playlist: SpotifyPlaylist) : Function1<ArrayList<SpotifyTrack>, SpotifyPlaylist> {

    override fun invoke(tracks: ArrayList<SpotifyTrack>): SpotifyPlaylist {
        playlist.tracks = tracks
        return playlist
    }
}
