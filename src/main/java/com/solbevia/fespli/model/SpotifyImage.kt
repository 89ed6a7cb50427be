/*
 * Holds one image's URL and optional pixel size, readable by kotlinx serialization and passable
 * between Android components as a Parcel, and converts itself to the app's generic Image as a WEB
 * image. writeToParcel and CREATOR.createFromParcel must handle fields in the same order: width
 * flag and value, height flag and value, then url.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyImage(
        var width: Int? = null,
        var height: Int? = null,
        var url: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val width = this.width
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        val height = this.height
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        dest.writeString(url)
    }

    /**
     * The image to show for it: a web image at its size, when known.
     */
    fun getAsImage(): Image = Image(ImageType.WEB, url, width, height)

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyImage> = object : Parcelable.Creator<SpotifyImage> {
            override fun createFromParcel(`in`: Parcel): SpotifyImage {
                // Reads a flag and then a value only when the flag is nonzero, e.g. a 64x64 image
                // comes back from 1, 64, 1, 64 and then the url.
                val width = if (`in`.readInt() == 0) null else `in`.readInt()
                val height = if (`in`.readInt() != 0) `in`.readInt() else null
                return SpotifyImage(width, height, `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<SpotifyImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
