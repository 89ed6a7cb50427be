/*
 * Carries a filter option's id and title, parcelled as two strings in that order.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable

data class LineupFilterChoice(val id: String, val title: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineupFilterChoice> {

            override fun createFromParcel(parcel: Parcel): LineupFilterChoice {
                // Reads in write order. The !! makes a null string in the parcel throw
                // NullPointerException.
                return LineupFilterChoice(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LineupFilterChoice?> = arrayOfNulls(size)
        }
    }
}
