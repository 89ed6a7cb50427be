/*
 * Names how a quest is achieved and parcels each value by hand, writing the constant's name and
 * restoring it with valueOf.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a quest is achieved: at a spot, or by scanning a QR code.
 */
@Serializable
enum class QuestType : Parcelable {
    @SerialName("spot") SPOT,
    @SerialName("qr") QR,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestType> {
            // valueOf throws for a name that matches no constant, and the !! throws when the
            // string read back is null.
            override fun createFromParcel(parcel: Parcel): QuestType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<QuestType?> = arrayOfNulls(size)
        }
    }
}
