/*
 * Builds an Artist from two API shapes or a stored entity, picks the string it is sorted and
 * grouped by, and copies it into a Parcel together with its nested thumbnail and tags. The sort
 * key feeds column(), which turns its first character into a kana row, an uppercase letter or '#'.
 * The Parcel layout uses a presence flag for the thumbnail and a count for the tags, and
 * createFromParcel reads them back in the same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.ArtistData
import com.solbevia.fespli.api.TimetableArtistData
import com.solbevia.fespli.entity.ArtistEntity
import com.solbevia.fespli.extension.column
import kotlinx.serialization.Serializable

/**
 * An artist of the lineup. Lists sort artists by the phonetic name when there is one.
 */
@Serializable
data class Artist(
    val id: Int,
    val name: String,
    val phoneticName: String? = null,
    val summary: String? = null,
    val thumbnail: Image? = null,
    val tags: List<Tag>? = null,
) : Parcelable {
    constructor(data: TimetableArtistData) : this(
        id = data.id.toInt(),
        name = data.attributes.name,
        phoneticName = data.attributes.phoneticName,
        summary = data.attributes.summary,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        tags = data.attributes.tags?.map { Tag(it) },
    )

    constructor(data: ArtistData) : this(
        id = data.id.toInt(),
        name = data.attributes.name,
        phoneticName = data.attributes.phoneticName,
        summary = data.attributes.summary,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        tags = data.attributes.tags?.map { Tag(it) },
    )

    /**
     * The stored thumbnail keeps its type as a string; ImageType.valueOf throws
     * IllegalArgumentException when that string names no constant.
     */
    constructor(entity: ArtistEntity) : this(
        id = entity.id,
        name = entity.name,
        phoneticName = entity.phoneticName,
        summary = entity.summary,
        thumbnail = entity.thumbnail?.let { Image(ImageType.valueOf(it.type), it.value, it.width, it.height) },
        tags = entity.tags,
    )

    /**
     * An empty phonetic name counts as missing, so "" with name "Band" sorts by "Band";
     * lineupSectionKey still checks for emptiness because column() throws on an empty string.
     */
    val valueForSort: String
        get() = phoneticName?.takeIf { it.isNotEmpty() } ?: name

    /** The lineup section by initial: the kana row, the letter, or "#". */
    fun lineupSectionKey(): String = valueForSort.takeIf { it.isNotEmpty() }?.column()?.toString() ?: "#"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(phoneticName)
        parcel.writeString(summary)
        // A 1 or 0 flag tells the reader whether Image fields follow.
        parcel.writeInt(if (thumbnail == null) 0 else 1)
        thumbnail?.writeToParcel(parcel, flags)
        // -1 marks a null list, distinct from 0 for an empty one; each tag then writes its own
        // fields in place.
        parcel.writeInt(tags?.size ?: -1)
        tags?.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Artist> {
            override fun createFromParcel(parcel: Parcel): Artist {
                val id = parcel.readInt()
                val name = parcel.readString()!!
                val phoneticName = parcel.readString()
                val summary = parcel.readString()
                val thumbnail = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
                val tagCount = parcel.readInt()
                // A count of 3 reads three Tags in sequence, while -1 restores null rather than an
                // empty list.
                val tags = if (tagCount < 0) null else List(tagCount) { Tag.CREATOR.createFromParcel(parcel) }
                return Artist(id, name, phoneticName, summary, thumbnail, tags)
            }

            override fun newArray(size: Int): Array<Artist?> = arrayOfNulls(size)
        }
    }
}
