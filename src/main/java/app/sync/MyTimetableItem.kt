/*
 * Holds one remote my-timetable entry (timetable id, deletion flag, update time) and exposes it
 * through Displayable and Parcelable.
 */
package app.sync

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class MyTimetableItem(
    val id: Int,
    val isDeleted: Boolean,
    val updatedAt: Date
) : Displayable, Parcelable {
    /**
     * isVisible is isDeleted, so an item is ready only when it is not deleted.
     */
    override fun isReady(): Boolean {
        return !isVisible
    }

    /**
     * Maps directly to isDeleted: a deleted entry reports isVisible as true.
     */
    override val isVisible: Boolean
        get() = isDeleted
    override val name: String
        get() = "$id"
    override val date: Date?
        get() = updatedAt

    /**
     * Field order must match createFromParcel: id, then the deletion flag as 1 or 0, then the Date
     * as Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeSerializable(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTimetableItem> = object : Parcelable.Creator<MyTimetableItem> {
            override fun createFromParcel(source: Parcel): MyTimetableItem? {
                // Reads in the write order; any non-zero int means deleted, and the cast fails if
                // the serialized value is not a Date.
                return MyTimetableItem(source.readInt(), source.readInt() != 0, source.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<MyTimetableItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
