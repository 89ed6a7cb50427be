/*
 * Turns a bitmap into a marker icon through the toMarkerIcon extension.
 */
package app.binding

import android.graphics.Bitmap
import graphics.toMarkerIcon

object BitmapIconMapper : (Bitmap) -> Any {
    override fun invoke(p1: Bitmap) = p1.toMarkerIcon()
}
