/*
 * Defines eleven priority levels, NONE plus ten ranked ones, mapped to and from the integers 0
 * through 10. Each level looks up its label and icon resources by names built in code, and is
 * written to a Parcel by its enum name. rawValue and fromInt are inverses on 0..10.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStringByName

enum class ReservationOrderPriority : Parcelable {
    NONE,
    PRIMARY,
    SECONDARY,
    TERTIARY,
    QUATERNARY,
    QUINARY,
    SENARY,
    SEPTENARY,
    OCTONARY,
    NONARY,
    DENARY;

    /**
     * Explicit per-constant numbers; fromInt must be kept in step with this table.
     */
    val rawValue: Int
        get() {
            return when (this) {
                NONE -> 0
                PRIMARY -> 1
                SECONDARY -> 2
                TERTIARY -> 3
                QUATERNARY -> 4
                QUINARY -> 5
                SENARY -> 6
                SEPTENARY -> 7
                OCTONARY -> 8
                NONARY -> 9
                DENARY -> 10
            }
        }

    /**
     * NONE has no label and returns null; every other level looks up a string resource by its
     * literal key.
     */
    fun title(context: Context): String? = when (this) {
        NONE -> null
        PRIMARY -> context.getStringByName("reservation_batch_primary")
        SECONDARY -> context.getStringByName("reservation_batch_secondary")
        TERTIARY -> context.getStringByName("reservation_batch_tertiary")
        QUATERNARY -> context.getStringByName("reservation_batch_quaternary")
        QUINARY -> context.getStringByName("reservation_batch_quinary")
        SENARY -> context.getStringByName("reservation_batch_senary")
        SEPTENARY -> context.getStringByName("reservation_batch_septenary")
        OCTONARY -> context.getStringByName("reservation_batch_octonary")
        NONARY -> context.getStringByName("reservation_batch_nonary")
        DENARY -> context.getStringByName("reservation_batch_denary")
    }

    /**
     * The resource name is built from rawValue, so SECONDARY gives order_priority2 and NONE gives
     * order_priority0.
     */
    fun iconDrawable(context: Context): Drawable? =
        context.getDrawableByName("order_priority${rawValue}")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the enum name is written. CREATOR reads it back with valueOf, which throws on a missing
     * or unknown name, so renaming a constant breaks reading a name that was written before the
     * rename.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        val casesForLottery: List<ReservationOrderPriority>
            get() = listOf(PRIMARY, SECONDARY, TERTIARY)

        /**
         * Each getter builds a new list on every access. allCases holds six entries, PRIMARY
         * through QUINARY followed by NONE last, and leaves out SENARY through DENARY.
         */
        val allCases: List<ReservationOrderPriority>
            get() = listOf(PRIMARY, SECONDARY, TERTIARY, QUATERNARY, QUINARY, NONE)


        /**
         * Any value outside 0..10, such as -1 or 11, falls back to NONE instead of failing.
         */
        fun fromInt(rawValue: Int): ReservationOrderPriority {
            return when (rawValue) {
                0 -> NONE
                1 -> PRIMARY
                2 -> SECONDARY
                3 -> TERTIARY
                4 -> QUATERNARY
                5 -> QUINARY
                6 -> SENARY
                7 -> SEPTENARY
                8 -> OCTONARY
                9 -> NONARY
                10 -> DENARY
                else -> NONE
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationOrderPriority> =
                object : Parcelable.Creator<ReservationOrderPriority> {
                    override fun createFromParcel(source: Parcel): ReservationOrderPriority =
                        ReservationOrderPriority.valueOf(source.readString()!!)

                    override fun newArray(size: Int): Array<ReservationOrderPriority?> =
                        arrayOfNulls(size)
                }
    }
}
