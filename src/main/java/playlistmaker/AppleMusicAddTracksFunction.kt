/*
 * Adds a set of track ids to an Apple Music library playlist. The input pair holds a track-id
 * resource and a playlist response, and the playlist taken from the response's data is the target
 * of every request. For each element v_2.F yields from the ids, one addTracksToPlaylist call is
 * built, and its result is mapped through ReturnAppleMusicPlaylistFunction back to that playlist.
 */
package playlistmaker

import app.checkout2.TaggedConsumer
import app.checkout2.TaggedItemMapper
import app.checkout2.TaggedMapper
import app.ui2.MiscUtils
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.AppleMusicTrackIdsAttributes
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistResponse
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import jl.o_2
import vl.v_2
import yk.f_2

class AppleMusicAddTracksFunction(
    private val service: AppleMusicService,
) : Function1<Pair<*, *>, Any?> {
    override fun invoke(p1: Pair<*, *>): Any? {
        val tracks = p1.component1()
        // Both components are cast without checks, so a pair of other types fails with
        // ClassCastException before any request is made.
        val playlist = p1.component2() as AppleMusicLibraryPlaylistResponse
        val trackIds = ((tracks as APIResource).data as APIResourceData).attributes as AppleMusicTrackIdsAttributes
        // When the value taken from playlist.data is null, no request is sent and a failure saying
        // the playlist doesn't exist is returned instead.
        return v_2.K(playlist.data).let { firstOrNull ->
            if (firstOrNull == null) {
                MiscUtils.failure("Playlist doesn't exist")
            } else {
                // Each element gets its own request against the same playlist id.
                v_2.F(trackIds.ids).map { chunk ->
                    ReturnAppleMusicPlaylistFunction(firstOrNull).let { function ->
                        TaggedMapper(2, function).let { taggedMapper ->
                            service.library.libraryApi.addTracksToPlaylist(
                                id = firstOrNull.id,
                                request = AppleMusicLibraryPlaylistTracksRequest().apply {
                                    // Each request gets a fresh list, filled by v_2.Y from that
                                    // element.
                                    this.tracks = java.util.ArrayList<PartialResourceData>().also { v_2.Y(chunk, it) }
                                }
                            ).let { o_2(it, taggedMapper) }
                        }
                    }
                }.let { results ->
                    // Runs the add requests one after another, then pairs the playlist with its track ids.
                    f_2.l(firstOrNull).let { single ->
                        results.fold(single, { acc, source ->
                            ReturnSingleFunction(source).let { function ->
                                TaggedConsumer(3, function).let { taggedConsumer ->
                                    acc.k(taggedConsumer)
                                }
                            }
                        }).let { single ->
                            ApplePlaylistTrackPairFunction(trackIds.ids).let { function ->
                                TaggedItemMapper(2, function).let { taggedItemMapper ->
                                    o_2(single, taggedItemMapper)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
