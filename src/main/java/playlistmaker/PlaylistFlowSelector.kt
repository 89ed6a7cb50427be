/*
 * Function object that ignores the playlist it receives and always returns the f_2 fixed at
 * construction.
 */
package playlistmaker

import com.solbevia.fespli.model.SpotifyPlaylist
import yk.f_2

class PlaylistFlowSelector(private val flow: f_2<SpotifyPlaylist>): (SpotifyPlaylist) -> f_2<SpotifyPlaylist> {
    override fun invoke(playlist: SpotifyPlaylist) = flow
}
