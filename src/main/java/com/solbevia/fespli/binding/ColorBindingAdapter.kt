/*
 * Data binding adapters that turn one bound color from a layout into tints, text colors or
 * backgrounds on buttons, images, bottom navigation and tabs. Several adapters build two-state
 * ColorStateLists: the first spec matches the unselected or unchecked state and the second the
 * selected or checked one. Most of these adapters prefer theme colors looked up by name through
 * getColorByName, and use the bound color only when a lookup returns null. The tab and bottom
 * navigation adapters fall back to 0 (fully transparent) for their unselected colors instead.
 */
package com.solbevia.fespli.binding

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat

object ColorBindingAdapter {
    @BindingAdapter("backgroundTint")
    @JvmStatic
    fun setBackgroundTint(view: FloatingActionButton, color: Int) = with(view) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    @BindingAdapter("backgroundTint")
    @JvmStatic
    fun setBackgroundTint(view: MaterialButton, color: Int) = with(view) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    @BindingAdapter("iconTint")
    @JvmStatic
    fun setIconTint(view: MaterialButton, color: Int) = with(view) {
        iconTint = ColorStateList.valueOf(color)
    }

    @BindingAdapter("buttonTextColor")
    @JvmStatic
    fun setButtonTextColor(view: AppCompatButton, color: Int) = with(view) {
        // The negative attribute means "not selected", so the color at index 0 applies to
        // unselected buttons and the color at index 1 to selected ones.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )
        // Unselected text uses textColorSecondary and selected text uses textColorPrimary. Either
        // one becomes the bound color if it cannot be found by name.
        setTextColor(ColorStateList(states, intArrayOf(
                context.getColorByName("textColorSecondary") ?: color,
                context.getColorByName("textColorPrimary") ?: color
        )))
    }

    @BindingAdapter("buttonBackgroundTint")
    @JvmStatic
    fun setButtonBackgroundTintColor(view: AppCompatButton, color: Int) = with(view) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )
        // Selected buttons get colorPrimary and the rest get tertiaryGroupedBackground, each with
        // the bound color as its fallback.
        backgroundTintList = ColorStateList(states, intArrayOf(
                context.getColorByName("tertiaryGroupedBackground") ?: color,
                context.getColorByName("colorPrimary") ?: color
        ))
    }

    @BindingAdapter("backgroundBorderedRect")
    @JvmStatic
    fun setBackgroundBorderedRect(view: View, color: Int) = with(view) {
        // If the drawable cannot be loaded, the background becomes null. A drawable that is not a
        // GradientDrawable is used without the stroke.
        background = context.getDrawableWithCompat(R.drawable.bordered_rect)?.let { drawable ->
            if (drawable is GradientDrawable) {
                drawable.setStroke(context.dpToPx(1f).toInt(), color)
            }
            drawable
        }
    }

    @BindingAdapter("backgroundRoundRect")
    @JvmStatic
    fun setBackgroundRoundRect(view: View, color: Int) = with(view) {
        // Only a GradientDrawable is filled with the color; any other drawable is shown as loaded.
        background = context.getDrawableWithCompat(R.drawable.round_rect)?.let { drawable ->
            if (drawable is GradientDrawable) {
                drawable.setColor(color)
            }
            drawable
        }
    }

    @BindingAdapter("tint")
    @JvmStatic
    fun setTint(view: ImageView, color: Int) = with(view) {
        imageTintList = ColorStateList.valueOf(color)
    }

    @BindingAdapter("itemColor")
    @JvmStatic
    fun setItemColor(view: BottomNavigationView, color: Int) = with(view) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        // Checked items always use the bound color. Unchecked items use colorUnselected, or
        // transparent if that name cannot be found.
        val colorStateList = ColorStateList(states, intArrayOf(
                context.getColorByName("colorUnselected") ?: 0,
                color
        ))
        itemTextColor = colorStateList
        // When the flag is off, the icon tint is set to null, so icons keep their own colors while
        // the text still follows the state list.
        itemIconTintList = if (FESPLIKit.shouldTintBottomNavigationIcon) colorStateList else null
    }

    @BindingAdapter("tabColor")
    @JvmStatic
    fun setTabColor(view: TabLayout, color: Int) = with(view) {
        val states = arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected)
        )
        // The unselected color falls back to 0 (transparent) if colorOnSurface is missing.
        tabTextColors = ColorStateList(states, intArrayOf(
            // 153 is about 60% opacity for unselected tabs
            context.getColorByName("colorOnSurface")?.run { ColorUtils.setAlphaComponent(this, 153) } ?: 0,
                context.getColorByName("colorPrimary") ?: color
        ))
        // The indicator follows the same rule as the selected tab text, so the two always match.
        setSelectedTabIndicatorColor(context.getColorByName("colorPrimary") ?: color)
    }
}
