/*
 * Lists six congestion states, serialized as lowercase strings. Each state maps to icons,
 * drawables, labels and theme colors by building resource names from its lowercase constant name.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.drawable.Drawable
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CongestionStatus {
    @SerialName("available")
    AVAILABLE,
    @SerialName("busy")
    BUSY,
    @SerialName("restricted")
    RESTRICTED,
    @SerialName("unavailable")
    UNAVAILABLE,
    @SerialName("before_opening")
    BEFORE_OPENING,
    @SerialName("after_closing")
    AFTER_CLOSING;

    fun iconDrawable(context: Context): Drawable? {
        val key = name.lowercase(Locale.ROOT)
        // For example, BEFORE_OPENING looks up congestion_icon_before_opening.
        return context.getDrawableByName("congestion_icon_$key")
    }

    fun drawable(context: Context): Drawable? {
        val key = name.lowercase(Locale.ROOT)
        return context.getDrawableByName("congestion_$key")
    }

    /**
     * A null or empty group uses the plain key. Otherwise the group goes between the prefix and
     * the status, so BUSY with group "food" looks up congestion_food_busy.
     */
    fun label(group: String?, context: Context): String? {
        if (group.isNullOrEmpty()) {
            val key = name.lowercase(Locale.ROOT)
            return context.getStringByName("congestion_$key")
        } else {
            val status = name.lowercase(Locale.ROOT)
            return context.getStringByName("congestion_${group}_$status")
        }
    }

    /**
     * The when covers every constant, so it needs no else branch. If getColorByName yields null, 0
     * is returned instead.
     */
    fun color(context: Context): Int {
        return when (this) {
            AVAILABLE -> context.getColorByName("colorInfo")
            BUSY -> context.getColorByName("colorWarning")
            RESTRICTED -> context.getColorByName("colorAlert")
            AFTER_CLOSING -> context.getColorByName("textColorSecondary")
            BEFORE_OPENING -> context.getColorByName("textColorSecondary")
            UNAVAILABLE -> context.getColorByName("textColorTertiary")
        } ?: 0
    }


    companion object {
        /**
         * Returns only the first three states, in declaration order. The unavailable,
         * before-opening and after-closing states are left out.
         */
        fun items(): List<CongestionStatus> {
            return listOf(
                AVAILABLE,
                BUSY,
                RESTRICTED
            )
        }
    }
}
