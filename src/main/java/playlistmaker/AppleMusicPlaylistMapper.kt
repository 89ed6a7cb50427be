/*
 * Wraps a loaded pair of an Apple Music library playlist and its string list into
 * PlaylistSource.AppleMusic, passing both parts to the constructor in the pair's order.
 */
package playlistmaker

import com.solbevia.fespli.model.AppleMusicLibraryPlaylist
import com.solbevia.fespli.model.PlaylistSource

object AppleMusicPlaylistMapper : Function1<Pair<AppleMusicLibraryPlaylist, ArrayList<String>>, PlaylistSource> {

    override fun invoke(loadResult: Pair<AppleMusicLibraryPlaylist, ArrayList<String>>): PlaylistSource {
        return PlaylistSource.AppleMusic(loadResult.first, loadResult.second)
    }
}
