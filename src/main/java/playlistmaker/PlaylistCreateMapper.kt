/*
 * Takes a loaded Spotify playlist with its tracks and builds the next step. That step is either a
 * fresh request for the playlist's tracks, or a load of the chosen cover image handed to
 * PlaylistImageUploader. The result of either branch is then passed to jl.o_2 together with a
 * SpotifyPlaylistMapper that holds the tracks from the input pair.
 */
package playlistmaker

import android.content.Context
import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.model.SpotifyTrack
import app.binding.PlaylistMakerParameters

class PlaylistCreateMapper(
    private val repository: PlaylistRepository,
    private val parameters: PlaylistMakerParameters,
    private val context: Context,
) : Function1<Pair<SpotifyPlaylist, ArrayList<SpotifyTrack>>, Any> {

    override fun invoke(
        loadResult: Pair<SpotifyPlaylist, ArrayList<SpotifyTrack>>,
    ): Any {
        val playlist = loadResult.first
        val tracks = loadResult.second
        val image = parameters.image
        // Without a cover image only the tracks are reloaded; otherwise the image is uploaded first.
        val single = if (image == null) {
            jl.o_2(repository.client.service.getPlaylistTracks(playlist.id), PlaylistTracksUpdater(playlist))
        } else {
            image.load(context).k(PlaylistImageUploader(repository, playlist))
        }
        return jl.o_2(single, SpotifyPlaylistMapper(tracks))
    }
}
