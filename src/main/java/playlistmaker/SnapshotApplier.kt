/*
 * Writes a snapshot's id into the playlist given at construction and returns that same, now
 * changed, playlist.
 */
package playlistmaker

import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.model.SpotifySnapshot

class SnapshotApplier(private val playlist: SpotifyPlaylist): (SpotifySnapshot) -> SpotifyPlaylist {
    override fun invoke(snapshot: SpotifySnapshot): SpotifyPlaylist {
        playlist.snapshotId = snapshot.snapshot_id
        return playlist
    }
}
