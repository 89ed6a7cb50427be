/*
 * Represents one photo with its creation date, optional thumbnail and image, purchase state and
 * album link. It is built from API PhotoData and passed between Android components as a
 * Parcelable. The secondary constructor flattens the PhotoData attributes and the album
 * relationship, and the companion maps single or collection API responses through it. Parcel
 * writing and reading follow one fixed field order, with a 0/1 flag int in front of each optional
 * nested value.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.AlbumData
import com.solbevia.fespli.api.PhotoData
import com.solbevia.fespli.api.PhotoMeta
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Photo(
    val id: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: Date,
    val thumbnail: Image? = null,
    val image: Image?,
    val purchased: Boolean,
    val albumId: Int? = null) : Parcelable {

    /**
     * data.id.toInt() throws on a non-numeric id, while a non-numeric album id just becomes null.
     * Thumbnail and image are wrapped in Image only when they are present.
     */
    constructor(data: PhotoData) : this(data.id.toInt(), data.attributes.title, data.attributes.subtitle,
        data.attributes.description, data.attributes.createdAt,
        data.attributes.thumbnail?.let { Image(it) }, data.attributes.image?.let { Image(it) },
        data.attributes.purchased, data.relationships.album.data.id.toIntOrNull())

    /**
     * Joins the getStringByName result for "app_name" with the id, so id 42 yields "<that
     * string>_photo_42.png".
     */
    fun buildFileName(context: Context) = "${context.getStringByName("app_name")}_photo_$id.png"

    companion object {
        /**
         * Only the data list is mapped, and the included albums and the meta are ignored; an empty
         * list yields an empty list.
         */
        fun fromCollectionResponse(res: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>) = res.data.map { Photo(it) }

        fun fromResponse(res: APIResource<PhotoData, List<AlbumData>, PhotoMeta>) = Photo(res.data)

        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            // Must mirror writeToParcel. Each optional Image and the albumId come after a flag
            // int, so reading one out of order shifts every later field. Any nonzero int decodes
            // as purchased.
            override fun createFromParcel(parcel: Parcel): Photo =
                Photo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readSerializable() as Date,
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeInt(id)
            writeString(title)
            writeString(subtitle)
            writeString(description)
            // createdAt is never null, so the reader casts it straight to Date.
            writeSerializable(createdAt)
            if (thumbnail == null) writeInt(0) else {
                writeInt(1)
                thumbnail.writeToParcel(this, flags)
            }
            if (image == null) writeInt(0) else {
                writeInt(1)
                image.writeToParcel(this, flags)
            }
            // Stored as an int, 1 for true and 0 for false, to match the reader's nonzero check.
            writeInt(if (purchased) 1 else 0)
            // The same 0/1 flag scheme lets a null albumId round-trip without an extra int.
            if (albumId == null) writeInt(0) else {
                writeInt(1)
                writeInt(albumId)
            }
        }
    }
}
