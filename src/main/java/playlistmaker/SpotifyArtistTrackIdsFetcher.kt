/*
 * Requests Spotify track ids for a list of artist ids, asking for as many tracks per artist as the
 * parameters' tracksPerArtist value holds.
 */
package playlistmaker

import app.binding.PlaylistMakerParameters
import com.solbevia.fespli.api.ArtistsSpotifyTrackIdsAPIParams

class SpotifyArtistTrackIdsFetcher(
    private val service: PlaylistRepository,
    private val request: PlaylistMakerParameters,
) : Function1<ArrayList<String>, Any?> {
    override fun invoke(p1: ArrayList<String>): Any? = service.artists.artistService.requestSpotifyTrackIds(
        params = ArtistsSpotifyTrackIdsAPIParams().apply {
            // The incoming list is used directly as the artist ids.
            ids = p1
            tracksPerArtist = request.tracksPerArtist.value
        }
    )
}
