/*
 * Carries a named group of filter choices. It parcels the name, then the choice count, then each
 * choice in that choice's own layout. Two choices are written as name, 2, id1, title1, id2,
 * title2.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable

data class LineupFilterSection(val name: String, val choices: ArrayList<LineupFilterChoice>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // choice count first, then each choice
        out.writeInt(choices.size)
        for (choice in choices) {
            // Writes the choice inline without its class name, so the reader must use
            // LineupFilterChoice.CREATOR directly.
            choice.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineupFilterSection> {

            override fun createFromParcel(parcel: Parcel): LineupFilterSection {
                val name = parcel.readString()!!
                // The count read here decides how many choices follow. A count of 0 gives an empty
                // list.
                val size = parcel.readInt()
                val choices = ArrayList<LineupFilterChoice>(size)
                repeat(size) {
                    choices.add(LineupFilterChoice.CREATOR.createFromParcel(parcel))
                }
                return LineupFilterSection(name, choices)
            }

            override fun newArray(size: Int): Array<LineupFilterSection?> = arrayOfNulls(size)
        }
    }
}
