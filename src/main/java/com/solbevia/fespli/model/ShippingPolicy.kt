/*
 * Describes one shipping rule (priority, fee, optional destination and free-shipping threshold)
 * that kotlinx.serialization can decode and that can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order, because a
 * parcel is read back strictly in sequence. equals and hashCode both use all four values.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ShippingPolicy(
    val priority: Int,
    val fee: Int,
    val destination: String? = null,
    @SerialName("free_shipping_threshold") val freeShippingThreshold: Int? = null
    ) : Parcelable {

    override fun toString(): String {
        return "ShippingPolicy(priority=$priority, fee=$fee, destination=$destination, freeShippingThreshold=$freeShippingThreshold)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(priority)
        out.writeInt(fee)
        out.writeString(destination)
        // The nullable threshold is written as a 0/1 presence flag, followed by the value only
        // when it is present: null writes just 0, and 500 writes 1 then 500.
        if (freeShippingThreshold == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(freeShippingThreshold)
        }
     }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingPolicy) return false

        if (priority != other.priority) return false
        if (fee != other.fee) return false
        if (destination != other.destination) return false
        if (freeShippingThreshold != other.freeShippingThreshold) return false

        return true
    }

    override fun hashCode(): Int {
        var result = priority
        result = 31 * result + fee
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (freeShippingThreshold?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ShippingPolicy> {
        override fun createFromParcel(parcel: Parcel): ShippingPolicy {
            // Kotlin evaluates arguments left to right, so the presence flag is read before the
            // threshold value, in the same order as writeToParcel.
            return ShippingPolicy(parcel.readInt(), parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ShippingPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
