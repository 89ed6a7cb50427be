/*
 * Renders a map marker bitmap when invoked with an optional image. It layers up to three parts in
 * order, each drawn over the last: the base bitmap stretched over the whole marker, the icon
 * tinted with the spot colour, and the image scaled into the upper middle. It records the passed
 * image under map_icon_dot in Location.markerIcons before drawing, and stores the finished bitmap
 * in Location.markerCache under key before returning it.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import com.solbevia.fespli.extension.rect
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import java.util.Optional

class LocationMarkerRenderer(
        val context: Context,
        val width: Int,
        val height: Int,
        val location: Location,
        val baseBitmap: Bitmap?,
        val iconBitmap: Bitmap?,
        val key: String) : (Optional<Bitmap>) -> Bitmap {

    override fun invoke(provider: Optional<Bitmap>): Bitmap {
        // An empty Optional becomes null, which is still recorded below and skips the image layer.
        val imageBitmap = if (provider.isPresent) provider.get() else null
        Location.markerIcons.put("map_icon_dot", imageBitmap)
        // The named colour can be missing, and then a fixed grey is used instead.
        val iconColor: Int = context.getColorByName("spotColor_location") ?: android.graphics.Color.parseColor(Color("#CCCCCC").hex)
        val markerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(markerBitmap)
        val sPaint = Paint().apply {
            setFilterBitmap(true)
        }
        if (baseBitmap != null) {
            // The whole base bitmap is scaled to fill the marker, so its aspect ratio is not kept.
            canvas.drawBitmap(baseBitmap, baseBitmap.rect(), Rect(0, 0, width, height), sPaint)
        }
        val margin = context.dpToPx(2f).toInt()
        if (iconBitmap != null) {
            // The icon is tinted with the spot colour
            val iconPaint = Paint().apply {
                setFilterBitmap(true)
                colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            }
            // The bottom inset is twice the side inset, e.g. with margin = 4 on 40x50 the icon fills
            // 4..36 by 4..42.
            canvas.drawBitmap(iconBitmap, iconBitmap.rect(), Rect(margin, margin, width - margin, height - margin * 2), iconPaint)
        }

        if (imageBitmap != null) {
            val imageBitmapSrcRect = imageBitmap.rect()
            val imageWidth = (width * 0.65f).toInt()
            // A source wider in proportion than the marker gets a square box; otherwise the height
            // follows the source ratio. For a 40x50 marker, imageWidth is 26: a 200x100 source
            // (2.0 > 0.8) gets height 26, and a 100x200 source gets 200*26/100 = 52.
            val imageHeight = if ((imageBitmapSrcRect.width().toFloat() / imageBitmapSrcRect.height()) > (width.toFloat() / height)) {
                imageWidth
            } else {
                imageBitmapSrcRect.height() * imageWidth / imageBitmapSrcRect.width()
            }
            val imageMarginLeft = (width - imageWidth) / 2
            // Only half the vertical centring offset is used, which lifts the image up. With
            // height 50 and imageHeight 26, this is (24/2)*0.5 = 6.
            val imageMarginTop = (((height - imageHeight) / 2) * 0.5).toInt()
            canvas.drawBitmap(imageBitmap,
                    imageBitmapSrcRect,
                    Rect(imageMarginLeft, imageMarginTop, imageMarginLeft + imageWidth, imageMarginTop + imageHeight),
                    sPaint)
        }
        Location.markerCache[key] = markerBitmap
        return markerBitmap
    }

}
