/*
 * Holds an orderable reservation category whose name is required and whose title and subtitle may
 * be absent. It is serializable and Parcelable, and its fields go into the Parcel as id, priority,
 * name, title, subtitle, in that order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ReservationOrderableCategory(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String?,
    val subtitle: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel exactly, since each read takes the next value
     * written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationOrderableCategory> =
            object : Parcelable.Creator<ReservationOrderableCategory> {
                // name is read with !! because it is non-null. A parcel produced by writeToParcel
                // always holds a string at that position.
                override fun createFromParcel(parcel: Parcel): ReservationOrderableCategory {
                    return ReservationOrderableCategory(
                        id = parcel.readInt(),
                        priority = parcel.readInt(),
                        name = parcel.readString()!!,
                        title = parcel.readString(),
                        subtitle = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<ReservationOrderableCategory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
