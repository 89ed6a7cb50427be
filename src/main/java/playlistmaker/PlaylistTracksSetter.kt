/*
 * Assigns the received tracks to the captured playlist, changing that object in place, and returns
 * the same playlist instance.
 */
package playlistmaker

import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.model.SpotifyTrack

class PlaylistTracksSetter(private val playlist: SpotifyPlaylist) : Function1<ArrayList<SpotifyTrack>, SpotifyPlaylist> {

    override fun invoke(tracks: ArrayList<SpotifyTrack>): SpotifyPlaylist {
        playlist.tracks = tracks
        return playlist
    }
}
