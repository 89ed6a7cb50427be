/*
 * Holds one reservation category so it can be serialized with kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, because a Parcel has no field names and each read
 * takes the next value. passType is the only field stored with an extra presence flag. The
 * companion extension turns an API included item into a category only when that item is
 * ReservationCategoryData.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.ReservationCategoryData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.serialization.Serializable

@Serializable
data class ReservationCategory(
    val id: Int,
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val passType: PassType? = null,
    val passIcon: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(title)
        dest.writeString(subtitle)
        // The enum is stored by its constant name after a flag, so a null passType still
        // round-trips: null writes just 0, while a set value writes 1 and then the name.
        val passTypeStr = passType?.name
        if (passTypeStr == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(passTypeStr)
        }
        dest.writeString(passIcon)
        dest.writeString(group)
        dest.writeString(section)
        dest.writeString(segment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationCategory> =
            object : Parcelable.Creator<ReservationCategory> {
                override fun createFromParcel(parcel: Parcel): ReservationCategory {
                    return ReservationCategory(
                        id = parcel.readInt(),
                        priority = parcel.readInt(),
                        title = parcel.readString(),
                        subtitle = parcel.readString(),
                        passType = parcel.readInt().let {
                            // A flag of 0 means no name string follows, so nothing more is read
                            // before passIcon.
                            if (it == 0) {
                                null
                            } else {
                                // The !! relies on writeToParcel always writing a name after flag
                                // 1, and valueOf throws IllegalArgumentException if the stored
                                // name matches no PassType constant.
                                PassType.valueOf(parcel.readString()!!)
                            }
                        },
                        passIcon = parcel.readString(),
                        group = parcel.readString(),
                        section = parcel.readString(),
                        segment = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ReservationCategory?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Any included item of another subtype gives null rather than an exception, so a mixed
         * included list can be filtered down to its categories.
         */
        fun ReservationIncludedData.toReservationCategoryOrNull(): ReservationCategory? {
            return if (this is ReservationCategoryData) {
                ReservationCategory(
                    id = id.toInt(),
                    priority = attributes.priority,
                    title = attributes.title,
                    subtitle = attributes.subtitle,
                    passType = attributes.passType,
                    passIcon = attributes.passIcon,
                    group = attributes.group,
                    section = attributes.section,
                    segment = attributes.segment,
                )
            } else {
                null
            }
        }
    }
}
