/*
 * Names whether an admission applies to a ticket or to the user, and parcels itself by writing its
 * enum name, which CREATOR turns back into a constant with valueOf.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Admission target.
 */
@Serializable
enum class AdmissionTarget : Parcelable {

    /**
     * Ticket admission target.
     */
    TICKET,

    /**
     * User admission target.
     */
    USER;

    /**
     * Lowercase name of this [AdmissionTarget].
     */
    val rawValue: String
        get() = this.name.lowercase(Locale.ROOT)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {

        /**
         * The number of companions. Default value is 3.
         */
        var numberOfCompanions = 3

        @JvmField
        val CREATOR: Parcelable.Creator<AdmissionTarget> = object : Parcelable.Creator<AdmissionTarget> {

            // Throws if the parcel holds null (through !!) or a string that is not a constant's
            // name, such as "user" from rawValue rather than "USER".
            override fun createFromParcel(source: Parcel): AdmissionTarget =
                    AdmissionTarget.valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AdmissionTarget>(size)

        }

    }

}
