/*
 * Drawable helpers that report intrinsic size, scale bounds to a width, and tint from a color
 * resource or name. Each setter returns the same drawable so calls can chain.
 */
package com.solbevia.fespli.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import androidx.annotation.ColorRes

fun Drawable.getSize(): Size {
    return Size(intrinsicWidth, intrinsicHeight)
}

fun Drawable.setBoundsWithWidth(width: Int): Drawable {
    // The height keeps the intrinsic aspect ratio, so a 40x20 drawable given width 100 gets bounds
    // 100x50.
    this.setBounds(0, 0, width, ((intrinsicHeight.toFloat() / intrinsicWidth.toFloat()) * width).toInt())
    return this
}

fun Drawable.setTintColor(context: Context?, @ColorRes resId: Int): Drawable {
    context?.let {
        this.setTint(context.getColorWithCompat(resId))
    }
    return this
}

fun Drawable.setTintColorByName(context: Context?, name: String): Drawable {
    // Without a context, the drawable is returned untinted.
    val colorId = context?.let { it.getColorByName(name) } ?: return this
    this.setTint(colorId!!)
    return this
}
