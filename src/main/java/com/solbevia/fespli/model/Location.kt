package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect

import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.rect

/**
 * Null bitmaps are skipped, so a marker with no layers is a transparent width by height bitmap.
 */
fun createLocationMarkerBitmap(
    c: Context,
    width: Int,
    height: Int,
    color: Int,
    frameBitmap: Bitmap?,
    contentBitmap: Bitmap?,
    iconBitmap: Bitmap?,
): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        isFilterBitmap = true
    }

    frameBitmap?.also {
        canvas.drawBitmap(
            it,
            it.rect,
            Rect(0, 0, width, height),
            paint,
        )
    }
    val margin = c.dpToPx(2f).toInt()
    contentBitmap?.also {
        canvas.drawBitmap(
            it,
            it.rect,
            Rect(margin, margin, width - margin, height - margin * 2),
            Paint().apply {
                isFilterBitmap = true
                // SRC_ATOP tints only the content's opaque pixels with color, keeping its alpha
                // shape.
                colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            },
        )
    }

    // The icon takes 65% of the marker width, centered horizontally and shifted towards the top
    iconBitmap?.also {
        val iconRect = it.rect
        val iconWidth = (width * 0.65f).toInt()
        // If the icon's aspect ratio is wider than the marker's, height equals width and the icon
        // is stretched square; otherwise height keeps its ratio, e.g. 100px wide icon of 100x50
        // gives 50.
        val iconHeight = if (iconRect.width().toFloat() / iconRect.height() > width.toFloat() / height) {
            iconWidth
        } else {
            iconWidth * iconRect.height() / iconRect.width()
        }
        val iconLeft = (width - iconWidth) / 2
        // Halving the centered top offset shifts the icon up: height 120, icon 60 puts top at 15
        // instead of 30.
        val iconTop = ((height - iconHeight) / 2 * 0.5).toInt()
        canvas.drawBitmap(
            it,
            iconRect,
            Rect(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight),
            paint,
        )
    }
    return bitmap
}
