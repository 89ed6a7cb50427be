/*
 * Maps serialized availability values to a display color and text, looking resources up by name in
 * the given context at call time. OPEN has no color or text in any of the three methods, so
 * callers get null and can show nothing.
 */
package com.solbevia.fespli.model

import android.content.Context
import androidx.annotation.ColorInt
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Availability {
    @SerialName("open") OPEN,
    @SerialName("available") AVAILABLE,
    @SerialName("limited") LIMITED,
    @SerialName("unavailable") UNAVAILABLE;

    /**
     * Only OPEN yields null here; a missing color for any other state falls back to 0 instead.
     */
    @ColorInt
    fun textColor(context: Context): Int? {
        return when (this) {
            OPEN -> null
            AVAILABLE -> context.getColorByName("colorInfo") ?: 0
            LIMITED -> context.getColorByName("colorWarning") ?: 0
            UNAVAILABLE -> context.getColorByName("textColorTertiary") ?: 0
        }
    }

    fun text(context: Context): String? {
        return when (this) {
            OPEN -> null
            AVAILABLE -> context.getStringByName("reservation_orderable_availability_available")
            LIMITED -> context.getStringByName("reservation_orderable_availability_limited")
            UNAVAILABLE -> context.getStringByName("reservation_orderable_availability_unavailable")
        }
    }

    /**
     * Shop variant also returns null for AVAILABLE, so only LIMITED and UNAVAILABLE get a label.
     */
    fun textForShop(context: Context): String? {
        return when (this) {
            OPEN -> null
            AVAILABLE -> null
            LIMITED -> context.getStringByName("reservation_orderable_availability_limited")
            UNAVAILABLE -> context.getStringByName("reservation_orderable_availability_unavailable")
        }
    }
}
