/*
 * Tints a menu item's icon with a color looked up by name; nothing happens when the item has no
 * icon or the name does not resolve.
 */
package com.solbevia.fespli.extension

import android.content.Context
import android.view.MenuItem

import androidx.core.graphics.drawable.DrawableCompat

fun MenuItem.setTintColor(context: Context, colorName: String) {
  this.icon?.let {
    context.getColorByName(colorName)?.let { color ->
      DrawableCompat.setTint(it, color)
    }
  }
}
