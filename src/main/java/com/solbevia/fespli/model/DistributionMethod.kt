/*
 * Lists the ways an order can be distributed. Each constant is read and written as a lowercase
 * serial name, and is parceled by its constant name. The label methods first look up a string
 * resource by name through getStringByName, and fall back to a compiled string resource when that
 * lookup gives null.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DistributionMethod : Parcelable {
    @SerialName("lottery")
    LOTTERY,
    @SerialName("space_lottery")
    SPACE_LOTTERY,
    @SerialName("lottery_by_date")
    LOTTERY_BY_DATE,
    @SerialName("first_come")
    FIRST_COME,
    @SerialName("payment")
    PAYMENT,
    UNKNOWN;

    /**
     * Lowercases the constant name, so SPACE_LOTTERY gives "space_lottery", which matches its
     * serial name. UNKNOWN gives "unknown", while its serial name stays "UNKNOWN".
     */
    fun getRawValue(): String {
        return this.name.lowercase(Locale.ROOT)
    }

    override fun describeContents() = 0

    /**
     * Writes only the constant name, which CREATOR reads back with valueOf, so renaming a constant
     * breaks values that are already parceled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * LOTTERY and LOTTERY_BY_DATE share the same key.
     */
    fun buttonLabel(context: Context): String {
        return when (this) {
            LOTTERY, LOTTERY_BY_DATE -> {
                context.getStringByName("reservation_order_lottery_button")
                    ?: context.getString(R.string.reservation_order_lottery_button)
            }
            // If the by-name lookup fails, this falls back to the plain lottery button string.
            SPACE_LOTTERY -> {
                context.getStringByName("reservation_order_space_lottery_button")
                    ?: context.getString(R.string.reservation_order_lottery_button)
            }
            FIRST_COME -> {
                context.getStringByName("reservation_order_first_come_button")
                    ?: context.getString(R.string.reservation_order_first_come_button)
            }
            PAYMENT -> {
                context.getStringByName("reservation_order_payment_button")
                    ?: context.getString(R.string.reservation_order_payment_button)
            }
            // UNKNOWN skips the by-name lookup and always uses the first-come button string.
            UNKNOWN -> {
                context.getString(R.string.reservation_order_first_come_button)
            }
        }
    }

    /**
     * Follows the same lookup-then-fallback pattern as buttonLabel, but each case falls back to
     * its own complete string.
     */
    fun completeLael(context: Context): String {
        return when (this) {
            LOTTERY, LOTTERY_BY_DATE -> {
                context.getStringByName("reservation_order_lottery_complete")
                    ?: context.getString(R.string.reservation_order_lottery_complete)
            }
            SPACE_LOTTERY -> {
                context.getStringByName("reservation_order_space_lottery_complete")
                    ?: context.getString(R.string.reservation_order_space_lottery_complete)
            }
            FIRST_COME -> {
                context.getStringByName("reservation_order_first_come_complete")
                    ?: context.getString(R.string.reservation_order_first_come_complete)
            }
            PAYMENT -> {
                context.getStringByName("reservation_order_payment_complete")
                    ?: context.getString(R.string.reservation_order_payment_complete)
            }
            // UNKNOWN reuses the first-come completion key and its fallback.
            UNKNOWN -> {
                context.getStringByName("reservation_order_first_come_complete")
                    ?: context.getString(R.string.reservation_order_first_come_complete)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistributionMethod> = object : Parcelable.Creator<DistributionMethod> {
            override fun createFromParcel(source: Parcel): DistributionMethod {
                // valueOf throws for a name with no matching constant, and !! throws if the parcel
                // holds a null string.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<DistributionMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
