/*
 * Serves a square PNG filled with a single color as a tile source, for use as a color marker icon.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import sa.TileData
import sa.TileSource
import java.io.ByteArrayOutputStream

class ColorMarkerIcon(context: Context, color: Int) : TileSource {
    /**
     * Scaled by 0.6 of screen density; at density 2.0 this is 1.2, so the side is (256 *
     * 1.2).toInt() = 307 px.
     */
    val density: Float = context.resources.displayMetrics.density * 0.6f
    val pngBytes: ByteArray = Bitmap.createBitmap(
        (256 * density).toInt(),
        (256 * density).toInt(),
        Bitmap.Config.ARGB_8888
    ).also { bmp ->
        Canvas(bmp).drawColor(color)
    }.let { bmp ->
        val stream = ByteArrayOutputStream()
        // Encoded once at construction; PNG is lossless, so the quality argument 0 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 0, stream)
        stream.toByteArray()
    }
    /**
     * Ignores the requested width, height and dpi and returns the same bytes and size on every
     * call.
     */
    override fun getTile(width: Int, height: Int, dpi: Int): TileData = TileData(
        pngBytes,
        (256 * density).toInt(),
        (256 * density).toInt(),
    )

    companion object {}
}
