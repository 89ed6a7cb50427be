/*
 * Status tints that resolve to a color int by looking up a named color through getColorByName.
 * Selected resolves like SuccessTint, whatever its priority.
 */
package com.solbevia.fespli.model

import android.content.Context
import androidx.annotation.ColorInt
import com.solbevia.fespli.extension.getColorByName

sealed class StatusTint {
    @ColorInt
    fun resolveColor(ctx: Context): Int = when (this) {
        // A name that resolves to null gives 0, which as a color int is fully transparent.
        QuaternaryTint -> ctx.getColorByName("textColorQuarternary") ?: 0
        PrimaryTint -> ctx.getColorByName("textColorPrimary") ?: 0
        SuccessTint -> ctx.getColorByName("colorSuccess") ?: 0
        is Selected -> ctx.getColorByName("colorSuccess") ?: 0
        WarningTint -> ctx.getColorByName("colorWarning") ?: 0
    }

    object QuaternaryTint : StatusTint()

    object PrimaryTint : StatusTint()

    object SuccessTint : StatusTint()

    object WarningTint : StatusTint()

    data class Selected(val priority: ReservationOrderPriority) : StatusTint()
}
