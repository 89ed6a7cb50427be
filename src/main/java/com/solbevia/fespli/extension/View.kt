/*
 * Extension helpers for views. They turn off scrolling and touch handling, convert dp to pixels,
 * render a view into a bitmap, and switch visibility. They also hide the soft keyboard and change
 * height or margins when the view's layout params are FrameLayout params.
 */
package com.solbevia.fespli.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

fun View.disableScroll() {
    this.isHorizontalScrollBarEnabled = false
    this.isVerticalScrollBarEnabled = false
    // Returning true consumes every touch event, so the view stops reacting to touches entirely,
    // not just to scrolling.
    setOnTouchListener { _, _ -> true }
}

/**
 * With no context the dp value is returned unchanged, so it is treated as if it were already
 * pixels.
 */
fun View.dpToPx(dp: Float) = context?.dpToPx(dp) ?: dp

fun View.captureView(): Bitmap {
    // Uses the view's current width and height, so call this only after layout; createBitmap
    // throws when either size is zero.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bitmap is filled with the window background color first, or fully transparent if that
    // color is not found, and the view is then drawn over it.
    canvas.drawColor(context.getColorByName("windowBackground") ?: 0x00_00_00_00)
    draw(canvas)
    return bitmap
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.hideKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(windowToken, 0)

    // clearFocus runs even when the input method service cannot be obtained.
    clearFocus()
}

/**
 * Does nothing unless the layout params are FrameLayout params. Assigning them back makes the view
 * request a new layout with the changed value.
 */
fun View.setFrameLayoutHeight(height: Int) {
    (this.layoutParams as? FrameLayout.LayoutParams)
        ?.also { layoutParams -> layoutParams.height = height }
        ?.also { layoutParams -> this.layoutParams = layoutParams }
}

fun View.setFrameLayoutTopMargin(topMargin: Int) {
    (this.layoutParams as? FrameLayout.LayoutParams)
        ?.also { layoutParams -> layoutParams.topMargin = topMargin }
        ?.also { layoutParams -> this.layoutParams = layoutParams }
}

fun View.setFrameLayoutBottomMargin(bottomMargin: Int) {
    (this.layoutParams as? FrameLayout.LayoutParams)
        ?.also { layoutParams -> layoutParams.bottomMargin = bottomMargin }
        ?.also { layoutParams -> this.layoutParams = layoutParams }
}
