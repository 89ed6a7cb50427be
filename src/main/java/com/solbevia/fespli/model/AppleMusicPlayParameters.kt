/*
 * Carries an Apple Music play target as id, kind and an optional library flag, and copies it into
 * and out of a Parcel by hand. The read order in CREATOR mirrors writeToParcel: id, kind,
 * isLibrary.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * An Apple Music play parameters object: what to play (id and kind) and whether it is in the
 * user's library.
 */
@Serializable
data class AppleMusicPlayParameters(
    val id: String,
    val kind: String,
    val isLibrary: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(kind)
        // writeValue keeps null distinct from false, so an unknown library flag reads back as
        // null.
        parcel.writeValue(isLibrary)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppleMusicPlayParameters> {
            // id and kind are written as non-null strings, so the !! fails only on a parcel laid
            // out differently.
            override fun createFromParcel(parcel: Parcel): AppleMusicPlayParameters = AppleMusicPlayParameters(
                id = parcel.readString()!!,
                kind = parcel.readString()!!,
                isLibrary = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            )

            override fun newArray(size: Int): Array<AppleMusicPlayParameters?> = arrayOfNulls(size)
        }
    }
}
