/*
 * Composes a marker image by layering up to three optional bitmaps onto a new ARGB_8888 canvas of
 * the requested size. Layers are drawn in order, so each later layer covers the earlier ones: the
 * background stretched to the full canvas, then a tinted ring, then an icon. Any null layer is
 * skipped, and with all three null the result is a transparent bitmap.
 */
package app.binding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import app.ui3.dpToPx
import app.ui3.getBounds

object MarkerBitmapFactory {

  fun createMarkerBitmap(
      context: Context,
      width: Int,
      height: Int,
      color: Int,
      background: Bitmap?,
      ring: Bitmap?,
      icon: Bitmap?): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val globalPaint = Paint()
    globalPaint.isFilterBitmap = true

    background?.let {
      canvas.drawBitmap(it, it.getBounds(), Rect(0, 0, width, height), globalPaint)
    }

    // The ring is drawn 2dp in from every edge, so the outer band of the background stays visible
    // around it.
    val ringInset = dpToPx(2f, context).toInt()

    ring?.let {
      val ringPaint = Paint()
      ringPaint.isFilterBitmap = true
      // SRC_ATOP paints the color only where the ring has pixels and keeps the ring's own alpha,
      // which recolors the ring's shape.
      ringPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
      canvas.drawBitmap(it, it.getBounds(), Rect(ringInset, ringInset, width - ringInset, height - ringInset), ringPaint)
    }

    // The icon takes 80% of the width, centered horizontally and placed above the vertical center.
    icon?.let {
      val srcRect = it.getBounds()
      val scale = 0.80f
      val scaledWidth = (width * scale).toInt()
      val scaledHeight: Int
      if ((srcRect.width().toFloat() / srcRect.height()) > (width.toFloat() / height)) {
        scaledHeight = scaledWidth
      } else {
        // Keeps the icon's aspect ratio. For example, a 100x200 icon on a 100-wide canvas gets
        // scaledWidth 80 and scaledHeight 200*80/100 = 160.
        scaledHeight = srcRect.height() * scaledWidth / srcRect.width()
      }
      val left = (width - scaledWidth) / 2
      // The offset is 65% of the centered offset. For example, height 200 and scaledHeight 80 give
      // (120/2)*0.65 = 39 instead of 60.
      val top = (((height - scaledHeight) / 2) * 0.65).toInt()
      val dstRect = Rect(left, top, left + scaledWidth, top + scaledHeight)
      canvas.drawBitmap(it, srcRect, dstRect, globalPaint)
    }

    return bitmap
  }
}
