/*
 * Maps each row type to a color looked up by name through a Context.
 */
package com.solbevia.fespli.ticket

import android.content.Context
import android.graphics.Color
import com.solbevia.fespli.extension.getColorByName

enum class TicketDetailItemType {
    NORMAL,
    SUCCESS,
    ALERT;

    /**
     * If a lookup yields null, the result falls back to Color.TRANSPARENT, so callers never get
     * null.
     */
    fun color(c: Context) = when (this) {
        TicketDetailItemType.NORMAL -> c.getColorByName("textColorTertiary")
        TicketDetailItemType.SUCCESS -> c.getColorByName("colorSuccess")
        TicketDetailItemType.ALERT -> c.getColorByName("colorAlert")
    } ?: Color.TRANSPARENT
}
