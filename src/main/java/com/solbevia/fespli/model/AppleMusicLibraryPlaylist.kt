/*
 * Models a library playlist that kotlinx.serialization can decode and that Android can pass
 * between components as a Parcelable. Each level writes its fields in a fixed order, and its
 * CREATOR reads them back in that same order, so the write and read methods at each level must
 * always change together. A nullable nested object is preceded by an int flag, 1 for present and 0
 * for absent, and the track list is preceded by its count. The top-level writer delegates to
 * Attributes and Relationships, which in turn delegate to the artwork, play parameters and track
 * items.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.PartialResourceData
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylist(
        var id: String,
        var type: String,
        var href: String,
        var attributes: Attributes,
        var relationships: Relationships? = null
): Parcelable {
    @Serializable
    data class Attributes(
            var name: String,
            var canEdit: Boolean,
            var artwork: AppleMusicArtwork? = null,
            var playParams: AppleMusicPlayParameters? = null
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // The reader treats any nonzero int as true.
            parcel.writeInt(if (canEdit) 1 else 0)
            // Inside run, writeToParcel resolves to the artwork's own method. That call returns
            // non-null Unit, so the elvis branch writes 0 only when artwork is null.
            artwork?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            playParams?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {
                // Arguments are evaluated in order, matching the writer: name, then the canEdit
                // int, then each flag followed by its object when present.
                override fun createFromParcel(parcel: Parcel): Attributes = Attributes(
                        name = parcel.readString(),
                        canEdit = parcel.readInt() != 0,
                        artwork = if (parcel.readInt() == 0) null else AppleMusicArtwork.CREATOR.createFromParcel(parcel),
                        playParams = if (parcel.readInt() == 0) null else AppleMusicPlayParameters.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class Relationships(
        var tracks: ArrayList<PartialResourceData>
    ): Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            tracks.run {
                // The count goes first. For three tracks, the parcel holds the int 3 and then
                // three track records, and the reader repeats three times. An empty list writes
                // only 0.
                parcel.writeInt(this.size)
                this.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Relationships> =
                    object : Parcelable.Creator<Relationships> {
                        override fun createFromParcel(source: Parcel): Relationships =
                            Relationships(ArrayList<PartialResourceData>().apply {
                                repeat (source.readInt()) {
                                    add(PartialResourceData.CREATOR.createFromParcel(source))
                                }
                            })
                        override fun newArray(size: Int): Array<Relationships?> = arrayOfNulls(size)
                    }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(href)
        // Attributes is non-null, so no flag precedes it, and the reader calls Attributes.CREATOR
        // directly.
        attributes.writeToParcel(parcel, flags)
        relationships?.run{
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AppleMusicLibraryPlaylist> =
                object : Parcelable.Creator<AppleMusicLibraryPlaylist> {
                    // The positional arguments are read in the same order the writer used: id,
                    // type, href, attributes, then the relationships flag.
                    override fun createFromParcel(source: Parcel): AppleMusicLibraryPlaylist =
                        AppleMusicLibraryPlaylist(
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                Attributes.CREATOR.createFromParcel(source),
                                if (source.readInt() == 0) null else Relationships.CREATOR.createFromParcel(source)
                        )
                    override fun newArray(size: Int): Array<AppleMusicLibraryPlaylist?> = arrayOfNulls(size)
                }
    }
}
