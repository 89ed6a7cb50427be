/*
 * A Parcelable choice between an explicit list of integer ids and no dates at all. DatesCreator
 * rebuilds Dates by reading an int count followed by that many ints, so whatever writes a Dates
 * must produce that same layout.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import b1.ParcelWriteIterator
import kotlinx.parcelize.Parcelize

sealed class DateSelection2 : Parcelable {

    data class Dates(var ids: ArrayList<Int> = ArrayList()) : DateSelection2() {

        companion object {
            @JvmField
            val CREATOR = DatesCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            val iterator = ParcelWriteIterator.iteratorFor(ids, out)
            while (iterator.hasNext()) {
                out.writeInt(iterator.next())
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    class DatesCreator : Parcelable.Creator<Dates> {

        override fun createFromParcel(parcel: Parcel): Dates {
            // A count of 0 yields an empty Dates, and ids come back in the order they were read.
            val size = parcel.readInt()
            val ids = ArrayList<Int>(size)
            for(i in 0 until size) {
                ids.add(parcel.readInt())
            }
            return Dates(ids)
        }

        override fun newArray(size: Int): Array<Dates?> {
            return arrayOfNulls(size)
        }
    }

    @Parcelize
    object NoDates : DateSelection2()
}
