/*
 * Pairs the playlist it receives with the track list fixed at construction, in that order.
 */
package playlistmaker

import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist

class ApplePlaylistTrackPairFunction(
    private val tracks: java.util.ArrayList<PartialResourceData>,
) : Function1<AppleMusicLibraryPlaylist, Any?> {
    override fun invoke(p1: AppleMusicLibraryPlaylist): Any? = Pair(p1, tracks)
}
