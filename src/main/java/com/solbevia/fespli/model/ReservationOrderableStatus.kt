/*
 * Models the five states of a reservation's order button and maps each one to its enabled flag,
 * title, text color, background color and icon. Strings and colors are looked up by resource name,
 * and a name that does not resolve gives 0 or an empty string. Completed and Selected share the
 * same success styling and differ only in where the title comes from.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale

sealed class ReservationOrderableStatus {
    object NotReady : ReservationOrderableStatus()
    object Ready : ReservationOrderableStatus()
    object Completed : ReservationOrderableStatus()
    data class Selected(val priority: ReservationOrderPriority) : ReservationOrderableStatus()
    object Unselectable : ReservationOrderableStatus()

    /**
     * False only for NotReady, so Unselectable still gives an enabled button.
     */
    val isButtonEnabled: Boolean
        get() = this != NotReady

    fun buttonTitleColor(context: Context): Int {
        return when (this) {
            Completed -> context.getColorByName("colorSuccess")
            is Selected -> context.getColorByName("colorSuccess")
            NotReady -> context.getColorByName("textColorQuarternary")
            Ready -> context.getColorByName("textColorPrimary")
            Unselectable -> context.getColorByName("colorWarning")
        } ?: 0
    }

    fun buttonTitle(context: Context, distributionMethod: DistributionMethod): String {
        val suffix = distributionMethod.name.lowercase(Locale.ROOT)
        return when (this) {
            Completed -> context.getStringByName("reservation_detail_orderable_${suffix}_completed") ?: ""
            is Selected -> priority.title(context) ?: ""
            NotReady -> context.getStringByName("reservation_detail_orderable_${suffix}_not_ready") ?: ""
            Ready -> context.getStringByName("reservation_detail_orderable_${suffix}_ready") ?: ""
            Unselectable -> context.getStringByName("reservation_detail_orderable_${suffix}_unselectable") ?: ""
        }
    }

    fun buttonImage(context: Context): Drawable? {
        return when (this) {
            // Only Completed and Selected get the check icon, and every other state returns null.
            Completed -> context.getDrawableWithCompat(R.drawable.check_icon)
            is Selected -> context.getDrawableWithCompat(R.drawable.check_icon)
            else -> null
        }
    }

    fun buttonBackgroundColor(context: Context): Int {
        return when (this) {
            // An alpha of 38 out of 255 is about 15% opacity. An unresolved color becomes 0 first,
            // so the result is 0x26000000, a faint black.
            Completed -> ColorUtils.setAlphaComponent(context.getColorByName("colorSuccess") ?: 0, 38)
            is Selected -> ColorUtils.setAlphaComponent(context.getColorByName("colorSuccess") ?: 0, 38)
            NotReady -> context.getColorByName("tertiaryGroupedBackground")
            Ready -> context.getColorByName("colorPrimary")
            Unselectable -> ColorUtils.setAlphaComponent(context.getColorByName("colorWarning") ?: 0, 38)
        } ?: 0
    }
}
