/*
 * Holds a stage filter as either every stage or an explicit list of stage ids, and carries it
 * through a Parcel. All writes one int that its creator reads and discards. Stages writes its id
 * count followed by each id, and its creator reads them back in the same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

sealed class PlaylistMakerStage : Parcelable {
    /**
     * All matches any id. Stages matches only the ids in its list.
     */
    fun contains(id: Int): Boolean {
        return when (this) {
            is All -> true
            is Stages -> ids.contains(id)
        }
    }

    object All : PlaylistMakerStage() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<All> {
            override fun newArray(size: Int) = arrayOfNulls<All>(size)
            override fun createFromParcel(parcel: Parcel): All = All.also { parcel.readInt() }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Placeholder value; read back and discarded by createFromParcel
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    data class Stages(var ids: ArrayList<Int>): PlaylistMakerStage() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeInt(ids.size)
            for (id in ids) writeInt(id)
        }

        companion object CREATOR : Parcelable.Creator<Stages> {
            override fun newArray(size: Int) = arrayOfNulls<Stages>(size)
            /**
             * Reads the count first and then that many ints, so a list such as [3, 7] comes back
             * from the written values 2, 3, 7.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val size = readInt()
                val ids = ArrayList<Int>(size)
                for (i in 0 until size) {
                    ids.add(readInt())
                }
                Stages(ids)
            }
        }
    }
}
