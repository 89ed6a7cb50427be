/*
 * Parcelable result that holds either a Spotify playlist with string track ids or an Apple Music
 * library playlist with PartialResourceData entries. Each subtype writes its playlist first and
 * then its ids, and its CREATOR reads them back in that same order. The shared accessors switch on
 * the subtype to give the name, the image, the track count and a localized description.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.R
import com.solbevia.fespli.api.PartialResourceData

sealed class PlaylistMakerResult : Parcelable {
    data class Spotify(
        var playlist: SpotifyPlaylist,
        var ids: ArrayList<String>
    ) : PlaylistMakerResult() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Spotify> {
                override fun createFromParcel(parcel: Parcel): Spotify {
                    // The read order must match writeToParcel: the playlist's fields first, then
                    // the string list.
                    return Spotify(
                        SpotifyPlaylist.CREATOR.createFromParcel(parcel),
                        parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<Spotify?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                // The playlist is written inline into the same parcel rather than as a nested
                // Parcelable, so the CREATOR must read it with SpotifyPlaylist.CREATOR at this
                // exact position.
                playlist.writeToParcel(out, flags)
                writeStringList(ids)
            }
        }
    }

    data class AppleMusic(
        var playlist: AppleMusicLibraryPlaylist,
        var ids: ArrayList<PartialResourceData>
    ) : PlaylistMakerResult() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AppleMusic> {
                override fun createFromParcel(parcel: Parcel): AppleMusic {
                    return AppleMusic(
                        AppleMusicLibraryPlaylist.CREATOR.createFromParcel(parcel),
                        ArrayList((0 until parcel.readInt()).mapTo(mutableListOf()) {
                            PartialResourceData.CREATOR.createFromParcel(parcel)
                        })
                    )
                }

                override fun newArray(size: Int): Array<AppleMusic?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                playlist.writeToParcel(out, flags)
                // A size prefix is needed because each entry is written inline, with no list
                // header of its own.
                writeInt(ids.size)
                ids.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    fun getName(): String {
        return when (this) {
            is Spotify -> {
                playlist.name
            }
            is AppleMusic -> {
                playlist.attributes.name
            }
        }
    }

    val image: Image?
        get() = when (this) {
            is Spotify -> {
                // Uses only the first Spotify image and gives null when the image list is empty.
                playlist.images.firstOrNull()?.getAsImage()
            }
            is AppleMusic -> {
                // Gives null when the library playlist has no artwork.
                playlist.attributes.artwork?.getAsImage()
            }
        }

    /**
     * Counts the stored ids in both branches; for example, 12 ids give 12.
     */
    fun getNumberOfTracks(): Int {
        return when (this) {
            is Spotify -> {
                ids.size
            }
            is AppleMusic -> {
                ids.size
            }
        }
    }

    fun description(context: Context): String {
        // Joins the localized label, a colon and the count; for a label L and 12 ids, the text is
        // "L: 12".
        return context.getString(R.string.playlist_maker_total_tracks) + ": " + getNumberOfTracks()
    }
}
