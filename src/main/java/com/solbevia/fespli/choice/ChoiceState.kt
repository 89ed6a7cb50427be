/*
 * Maps a choice's selection state to its cell background and text colors. It looks up theme colors
 * by name and falls back to transparent whenever a lookup returns null.
 */
package com.solbevia.fespli.choice

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.solbevia.fespli.extension.getColorByName

enum class ChoiceState {
    SELECTED, HIGHLIGHTED, UNSELECTED;

    fun backgroundColor(c: Context): Int {
        return when (this) {
            ChoiceState.SELECTED -> c.getColorByName("colorPrimary") ?: Color.TRANSPARENT
            // Alpha 38 out of 255 gives the primary color at about 15% opacity.
            ChoiceState.HIGHLIGHTED -> ColorUtils.setAlphaComponent(c.getColorByName("colorPrimary") ?: Color.TRANSPARENT, 38)
            ChoiceState.UNSELECTED -> c.getColorByName("quaternaryFill") ?: Color.TRANSPARENT
        }
    }

    fun textColor(c: Context): Int {
        return when (this) {
            ChoiceState.SELECTED -> c.getColorByName("textColorPrimary")
            ChoiceState.HIGHLIGHTED -> c.getColorByName("colorPrimary")
            ChoiceState.UNSELECTED -> c.getColorByName("textColorSecondary")
        } ?: Color.TRANSPARENT
    }
}
