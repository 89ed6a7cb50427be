/*
 * Holds a picked playlist and its entry ids as a Parcelable; Spotify keeps string ids, while
 * AppleMusic keeps PartialResourceData items.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.PartialResourceData
import kotlinx.parcelize.Parcelize

sealed class PlaylistSource : Parcelable {
    @Parcelize
    data class Spotify(
        val playlist: SpotifyPlaylist,
        val ids: ArrayList<String>
    ) : PlaylistSource()

    @Parcelize
    data class AppleMusic(
        val playlist: AppleMusicLibraryPlaylist,
        val ids: ArrayList<PartialResourceData>
    ) : PlaylistSource()
}
