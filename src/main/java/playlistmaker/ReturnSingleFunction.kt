/*
 * Ignores the playlist it receives and returns the f_2 source given at construction.
 */
package playlistmaker

import com.solbevia.fespli.model.AppleMusicLibraryPlaylist
import yk.f_2

class ReturnSingleFunction(
    private val source: f_2<AppleMusicLibraryPlaylist>,
) : Function1<AppleMusicLibraryPlaylist, Any?> {
    override fun invoke(p1: AppleMusicLibraryPlaylist): Any? = source
}
