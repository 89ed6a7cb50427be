/*
 * Identifies a resource by id and type, so it can be serialized and also passed between Android
 * components as a Parcelable.
 */
package com.solbevia.fespli.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PartialResourceData(
    val id: String,
    val type: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel, which reads id first and then type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialResourceData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PartialResourceData> {
        /**
         * The non-null asserts throw if either string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): PartialResourceData =
            PartialResourceData(
                id = parcel.readString()!!,
                type = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<PartialResourceData?> =
            arrayOfNulls(size)
    }
}
