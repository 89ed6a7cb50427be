/*
 * Models a Spotify playlist decoded from Web API JSON, with snake_case keys mapped by SerialName.
 * The updated overloads return copies after tracks or the cover change, and the Parcelable is
 * written by hand.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A playlist made on Spotify (Web API playlist object): its id, name, Spotify URI and web
 * address ("spotify" in externalUrls), and its cover images.
 */
@Serializable
data class SpotifyPlaylist(
    val id: String,
    val name: String,
    val uri: String,
    @SerialName("external_urls") val externalUrls: kotlin.collections.Map<String, String> = emptyMap(),
    val images: List<SpotifyImage> = emptyList(),
    @SerialName("snapshot_id") val snapshotId: String? = null,
) : Parcelable {
    /**
     * After tracks are added: the playlist's new version.
     */
    fun updated(snapshot: SpotifySnapshot): SpotifyPlaylist = copy(snapshotId = snapshot.snapshotId)

    /**
     * After the cover is set: the playlist's current images.
     */
    fun updated(images: List<SpotifyImage>): SpotifyPlaylist = copy(images = images)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(uri)
        // The map is written as a count followed by key and value pairs, so the reader knows how
        // many pairs to read.
        parcel.writeInt(externalUrls.size)
        externalUrls.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeInt(images.size)
        // Each image writes itself inline, and it is read back with SpotifyImage.CREATOR at the
        // same place in the stream.
        images.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(snapshotId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotifyPlaylist> {
            override fun createFromParcel(parcel: Parcel): SpotifyPlaylist {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val uri = parcel.readString()!!
                // In each pair the key is read before the value, matching the write order.
                val urls = (0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString()!! }
                val images = List(parcel.readInt()) { SpotifyImage.CREATOR.createFromParcel(parcel) }
                // snapshotId is the last value read, just as it is the last written; a null one
                // comes back as null.
                return SpotifyPlaylist(id, name, uri, urls, images, parcel.readString())
            }

            override fun newArray(size: Int): Array<SpotifyPlaylist?> = arrayOfNulls(size)
        }
    }
}
