/*
 * Carries a spot id that can be serialized for the API and put into Android bundles as a
 * Parcelable. The parcel holds only the id as one int, and the CREATOR reads it back in that same
 * order.
 */
package com.solbevia.fespli.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The map spot a quest or reward is tied to, by id.
 */
@Serializable
data class SpotAttribute(
    val id: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotAttribute> {
            override fun createFromParcel(parcel: Parcel): SpotAttribute = SpotAttribute(parcel.readInt())
            override fun newArray(size: Int): Array<SpotAttribute?> = arrayOfNulls(size)
        }
    }
}
