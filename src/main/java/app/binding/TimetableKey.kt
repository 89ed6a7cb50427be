/*
 * Represents one of three timetable keys as a Parcelable value: All, a Timetable id, or an
 * EventTimetable id. Each case writes exactly one int and has its own CREATOR that reads that int
 * back. The parcel holds no tag for the case, so it must be read with the CREATOR of the case that
 * wrote it.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable

sealed class TimetableKey : Parcelable {
    object All : TimetableKey() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All {
                // Reads and discards the int that writeToParcel put there, keeping the parcel
                // position aligned, since All carries no data.
                parcel.readInt()
                return All
            }

            override fun newArray(size: Int): Array<All?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes 1 only so that All takes up one int like the other cases; the value is
            // ignored when read.
            dest.writeInt(1)
        }
    }

    data class Timetable(val id: Int) : TimetableKey() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Timetable> {
                override fun createFromParcel(parcel: Parcel): Timetable = Timetable(parcel.readInt())

                override fun newArray(size: Int): Array<Timetable?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
        }
    }

    data class EventTimetable(val id: Int) : TimetableKey() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EventTimetable> {
                override fun createFromParcel(parcel: Parcel): EventTimetable = EventTimetable(parcel.readInt())

                override fun newArray(size: Int): Array<EventTimetable?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
        }
    }

    override fun hashCode(): Int = when (this) {
        is All -> "all".hashCode()
        is Timetable -> "timetable_$id".hashCode()
        is EventTimetable -> "event_timetable_$id".hashCode()
    }
}
