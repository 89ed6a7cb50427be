/*
 * Holds an artwork's size and url template, turns them into a web Image, and copies itself into
 * and out of a Parcel by hand. writeToParcel and CREATOR.createFromParcel must use the same field
 * order: width, height, url.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * An Apple Music artwork object: url is a template with "{w}" and "{h}" for the size wanted.
 */
@Serializable
data class AppleMusicArtwork(
    val width: Int? = null,
    val height: Int? = null,
    val url: String,
) : Parcelable {
    /**
     * The artwork at its full size.
     */
    fun getAsImage(): Image {
        // A missing width or height falls back to 600, so with both null the template "{w}x{h}"
        // becomes "600x600".
        val w = width ?: 600
        val h = height ?: 600
        return Image(ImageType.WEB, url.replace("{w}", w.toString()).replace("{h}", h.toString()), w, h)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with each value, so a null size survives the round trip and
        // readValue returns null for it.
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppleMusicArtwork> {
            // Reads the fields in the order writeToParcel wrote them; url is written non-null, so
            // the !! holds for parcels this class produced.
            override fun createFromParcel(parcel: Parcel): AppleMusicArtwork = AppleMusicArtwork(
                width = parcel.readValue(Int::class.java.classLoader) as Int?,
                height = parcel.readValue(Int::class.java.classLoader) as Int?,
                url = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<AppleMusicArtwork?> = arrayOfNulls(size)
        }
    }
}
