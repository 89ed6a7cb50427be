/*
 * Supplies map tiles of one solid color. The init block draws the color into a bitmap once and
 * encodes it as PNG bytes, and getTile returns those same bytes for every x, y and zoom.
 */
package com.solbevia.fespli.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.ByteArrayOutputStream

class ColorTileProvider(color: Int, context: Context) : TileProvider {
    private val bitmapData: ByteArray
    companion object {
        private const val TILE_SIZE_DP = 256
    }

    /**
     * Tile edge in pixels is 256 times density times 0.6, truncated: at density 3.0 that is 256 ×
     * 1.8 = 460.8, so 460 px.
     */
    private val scaleFactor = context.resources.displayMetrics.density * 0.6f
    private val bitmap: Bitmap

    init {
        bitmap = Bitmap.createBitmap(
                (TILE_SIZE_DP * scaleFactor).toInt(),
                (TILE_SIZE_DP * scaleFactor).toInt(),
                Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(color)
        }
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        bitmapData = stream.toByteArray()
    }

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        return Tile((TILE_SIZE_DP * scaleFactor).toInt(), (TILE_SIZE_DP * scaleFactor).toInt(), bitmapData)
    }
}
