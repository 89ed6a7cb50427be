/*
 * Ignores its Unit input and returns the playlist captured at construction.
 */
package playlistmaker

import com.solbevia.fespli.model.AppleMusicLibraryPlaylist

class ReturnAppleMusicPlaylistFunction(
    private val playlist: AppleMusicLibraryPlaylist,
) : Function1<Unit, Any?> {
    override fun invoke(p1: Unit): Any? = playlist
}
