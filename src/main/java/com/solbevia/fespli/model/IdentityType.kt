/*
 * Four identity types that kotlinx serialization reads and writes as lowercase strings such as
 * apple_id. When parceled, each constant is written as its name.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IdentityType : Parcelable{
    @SerialName("twitter")
    TWITTER,

    @SerialName("facebook")
    FACEBOOK,

    @SerialName("spotify")
    SPOTIFY,

    @SerialName("apple_id")
    APPLE_ID;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityType> = object : Parcelable.Creator<IdentityType> {
            override fun createFromParcel(source: Parcel): IdentityType {
                // Reads the name written by writeToParcel. valueOf throws for an unmatched name,
                // and !! throws on a null string.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<IdentityType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
