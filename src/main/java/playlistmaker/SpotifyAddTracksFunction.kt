/*
 * Adds track ids to a Spotify playlist. The input pair's first part is cast down to
 * SpotifyTrackIdsAttributes and its second part to SpotifyPlaylist. The ids are turned into track
 * URIs and passed to v_2.F, and each element it returns becomes one addTracksToPlaylist call
 * wrapped with ErrorCallbacks for this playlist. Those calls are folded onto f_2.l(playlist)
 * through PlaylistFlowSelector, and the result is then mapped by SpotifyPlaylistTrackIdsPair.
 */
package playlistmaker

import app.valtalix.CallbackAdapter
import app.ui2.DispatchWrapper
import app.ui2.FunctionWrapper
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.SpotifyTrackIdsAttributes
import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.spotify.api.SpotifyAddTracksToPlaylistAPIParams
import jl.o_2
import vl.v_2
import yk.f_2

class SpotifyAddTracksFunction(
    private val service: PlaylistRepository,
) : Function1<Pair<*, *>, Any?> {
    override fun invoke(p1: Pair<*, *>): Any? {
        val tracks = p1.component1()
        // An unchecked cast, so a second component of any other type throws ClassCastException
        // before any request is made.
        val playlist = p1.component2() as SpotifyPlaylist
        val trackIds = ((tracks as APIResource).data as APIResourceData).attributes as SpotifyTrackIdsAttributes
        // Each raw id gets the URI prefix, so id "abc" becomes "spotify:track:abc"; the unprefixed
        // ids are what end up in the final pair.
        val trackUris = trackIds.ids.mapTo(ArrayList(), { "spotify:track:" + it })
        val uriPages = v_2.F(trackUris)
        val results = uriPages.map { uris ->
            ErrorCallbacks(playlist).let { errorCallbacks ->
                CallbackAdapter(2, errorCallbacks).let { functionWrapper ->
                    service.spotify.api.addTracksToPlaylist(
                        playlistId = playlist.id,
                        params = SpotifyAddTracksToPlaylistAPIParams().apply {
                            this@apply.uris = uris
                            position = null
                        }
                    ).let { o_2(it, functionWrapper) }
                }
            }
        }
        // Runs the add requests one after another, then pairs the playlist with its track ids.
        return f_2.l(playlist).let { single ->
            results.fold(single, { acc, source ->
                PlaylistFlowSelector(source).let { selector ->
                    acc.k(FunctionWrapper(3, selector))
                }
            })
        }.let { single ->
            SpotifyPlaylistTrackIdsPair(playlist, trackIds.ids).let { function ->
                DispatchWrapper(3, function).let { o_2(single, it) }
            }
        }
    }
}
