/*
 * Holds a profile entry with a required name and an optional value, and supports both kotlinx
 * serialization and Android parcelling. writeToParcel writes the name and then the value, and the
 * creator reads them back in that order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(val name: String, val value: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = UserProfileCreator()
    }

    class UserProfileCreator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            // Throws if this slot is null; writeToParcel always writes the non-null name first.
            val name = parcel.readString()!!
            val value = parcel.readString()
            return UserProfile(name, value)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(name)
        out.writeString(value)
    }
}
