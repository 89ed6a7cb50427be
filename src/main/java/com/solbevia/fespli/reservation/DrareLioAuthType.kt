/*
 * Enumerates two auth kinds that kotlinx.serialization reads and writes as "reference_number" and
 * "code", and makes them Parcelable by storing each constant's Kotlin name in the parcel.
 */
package com.solbevia.fespli.reservation

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DrareLioAuthType : Parcelable {
    @SerialName("reference_number")
    REFERENCE_HUMBER,

    @SerialName("code")
    CODE;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the Kotlin name such as REFERENCE_HUMBER, not the serial name, because
     * createFromParcel rebuilds the constant with valueOf, which only accepts the Kotlin name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrareLioAuthType> =
            object : Parcelable.Creator<DrareLioAuthType> {
                override fun createFromParcel(parcel: Parcel): DrareLioAuthType {
                    return DrareLioAuthType.valueOf(parcel.readString())
                }

                override fun newArray(size: Int): Array<DrareLioAuthType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
