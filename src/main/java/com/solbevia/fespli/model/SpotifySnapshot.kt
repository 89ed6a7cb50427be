/*
 * Wraps a snapshot identifier taken from the JSON key snapshot_id and parcels it as a single
 * string, so writeToParcel and createFromParcel must stay in step.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifySnapshot(
        @SerialName("snapshot_id") val snapshotId: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(snapshotId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifySnapshot> = object : Parcelable.Creator<SpotifySnapshot> {
            override fun createFromParcel(source: Parcel): SpotifySnapshot {
                // Reads back the one string writeToParcel wrote; snapshotId is never null, so the
                // assertion holds for parcels this class produced.
                return SpotifySnapshot(source.readString()!!)
            }

            override fun newArray(size: Int): Array<SpotifySnapshot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
