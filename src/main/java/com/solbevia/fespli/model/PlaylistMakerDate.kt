/*
 * Parcelable filter over integer ids that either matches every id (All) or only ids in a stored
 * list (Dates). Each subtype writes its own parcel layout and reads it back through its own
 * CREATOR. All writes one placeholder int, and its CREATOR reads that int and throws it away.
 * Dates writes a count followed by that many ints. The contains method answers membership for both
 * cases without the caller checking the subtype.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

sealed class PlaylistMakerDate : Parcelable {
    object All : PlaylistMakerDate() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All {
                // Reads and discards the int that writeToParcel wrote, so the parcel position
                // stays in step for any data that follows.
                parcel.readInt()
                return All
            }

            override fun newArray(size: Int): Array<All?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    data class Dates(var ids: ArrayList<Int>) : PlaylistMakerDate() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Dates> {
                override fun createFromParcel(parcel: Parcel): Dates {
                    val size = parcel.readInt()
                    return Dates(
                        ArrayList((0 until size).mapTo(mutableListOf()) {
                            parcel.readInt()
                        })
                    )
                }

                override fun newArray(size: Int): Array<Dates?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(ids.size)
                ids.forEach { id ->
                    writeInt(id)
                }
            }
        }
    }

    /**
     * All matches any id, and Dates checks list membership, so a Dates with an empty list matches
     * nothing.
     */
    fun contains(id: Int): Boolean {
        return when (this) {
            is All -> true
            is Dates -> ids.contains(id)
        }
    }
}
