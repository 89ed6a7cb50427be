package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who a reservation or rally is for: the user, an identified or registered user, a ticket holder, a party, or anyone browsing.
 */
@Serializable
enum class TargetCustomer : Parcelable {
    @SerialName("user") USER,
    @SerialName("identified_user") IDENTIFIED_USER,
    @SerialName("registered") REGISTERED,
    @SerialName("ticket") TICKET,
    @SerialName("party") PARTY,
    @SerialName("browser") BROWSER,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetCustomer> {
            override fun createFromParcel(parcel: Parcel): TargetCustomer = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<TargetCustomer?> = arrayOfNulls(size)
        }
    }
}
