package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

/**
 * Extension functions for Views and ViewGroups
 */

// =====================================
// View manipulation helpers
// =====================================

/**
 * Convert dp to pixels for this view's context
 */
fun View.dpToPx(dp: Float): Float = context?.let { dpToPx(dp, it) } ?: dp

/**
 * Scale [px] with this view's context; returns it unchanged when there is no context.
 */
fun View.pxToDp(px: Float): Float = context?.let { spToPx(px, it) } ?: px

// =====================================
// View state extensions
// =====================================

fun View.makeGone() = run { visibility = View.GONE }
fun View.makeInvisible() = run { visibility = View.INVISIBLE }
fun View.makeVisible() = run { visibility = View.VISIBLE }

/**
 * The touch listener takes over touch handling that would otherwise reach this layout.
 */
fun FrameLayout.disableScrolling() {
    isHorizontalScrollBarEnabled = false
    isVerticalScrollBarEnabled = false
    setOnTouchListener(TextareaFocusListener())
}

/**
 * Closes the keyboard for this view's window and then drops focus, so a focused field does not
 * reopen it.
 */
fun View.hideKeyboard() {
    // A null context gives a null manager and the hide is skipped, but focus is still cleared.
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

/**
 * Create a copy of the content as a bitmap.
 */
fun ViewGroup.toBitmap(): Bitmap {
    // Throws when width or height is 0, so the view must be laid out first.
    val srcBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(srcBitmap)
    // Painting the background first keeps transparent areas from staying clear; colour 0 is used
    // when the theme colour is missing.
    canvas.drawColor(context.getColorByName("windowBackground") ?: 0)
    draw(canvas)
    return srcBitmap
}

// =====================================
// ViewGroup height manipulation helpers
// =====================================

/**
 * Expand a ViewGroup by setting its height to wrap content.
 */
fun ViewGroup.expand() {
    val v = this
    val lp = v.layoutParams
    // The layout params are assigned back so that the view requests a new layout.
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    v.layoutParams = lp
    v.makeVisible()
}

/**
 * Collapse a ViewGroup by setting its height to 0.
 */
fun ViewGroup.collapse() {
    val v = this
    val lp = v.layoutParams
    // Height 0 together with INVISIBLE means the group takes no space.
    lp.height = 0
    v.layoutParams = lp
    v.makeInvisible()
}
