/*
 * Holds one reservation item as a flat value that kotlinx.serialization can decode from JSON and
 * Android can pass between components as a Parcelable. fromReservation builds it from timetable,
 * slot or lane data and fills only the fields that each kind carries. writeToParcel and CREATOR
 * must write and read the fields in the same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.LaneData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.SlotData
import com.solbevia.fespli.api.TimetableData
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassRecord(
    val id: Int,
    val type: String,
    @SerialName("start_at") @Serializable(with = DateSerializer::class) val startAt: Date? = null,
    @SerialName("finish_at") @Serializable(with = DateSerializer::class) val finishAt: Date? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("spot_id") val spotId: Int? = null) : Parcelable {

    companion object {

        fun fromReservation(data: ReservationIncludedData): PassRecord? {
            // Returns null when the id is missing or is not an integer, so "12" gives 12 and "12a"
            // gives null; a missing type also gives null.
            val id = data.id?.toIntOrNull() ?: return null
            val type = data.type ?: return null
            // Timetable entries give only start and finish times, slots add spotId, and lanes give
            // title, subtitle and spotId; any other subtype yields null.
            return when (data) {
                is TimetableData -> {
                    PassRecord(id, type, startAt = data.attributes.startAt, finishAt = data.attributes.finishAt)
                }
                is SlotData -> {
                    val attributes = data.attributes
                    PassRecord(id, type, startAt = attributes.startAt, finishAt = attributes.finishAt, spotId = attributes.spotId)
                }
                is LaneData -> {
                    val attributes = data.attributes
                    PassRecord(id, type, title = attributes.title, subtitle = attributes.subtitle, spotId = attributes.spotId)
                }
                else -> null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PassRecord> = object : Parcelable.Creator<PassRecord> {
            // Reads the fields in exactly the order writeToParcel writes them. readString()!!
            // throws if type comes back null. The last flag int decides whether one more int
            // follows for spotId.
            override fun createFromParcel(parcel: Parcel): PassRecord =
                PassRecord(parcel.readInt(), parcel.readString()!!, parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?, parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<PassRecord?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeInt(id)
            writeString(type)
            // Dates are written with Java serialization, so a null date is read back as null.
            writeSerializable(startAt)
            writeSerializable(finishAt)
            writeString(title)
            writeString(subtitle)
            // A leading 0/1 marks whether the optional spot id follows
            if (spotId == null) writeInt(0) else {
                writeInt(1)
                writeInt(spotId)
            }
        }
    }
}
