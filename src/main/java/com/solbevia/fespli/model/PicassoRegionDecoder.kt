/*
 * Feeds a tiled image viewer by downloading an image over OkHttp and decoding rectangular regions
 * of it. init must run first to build the region decoder and report the image size. decodeRegion
 * then shares that decoder under a lock, and recycle releases it.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import okhttp3.OkHttpClient
import okhttp3.Request

class PicassoRegionDecoder(private val client: OkHttpClient) : ImageRegionDecoder {
    private var regionDecoder: BitmapRegionDecoder? = null
    private val lock = Any()
    override fun init(context: Context?, uri: Uri): Point {
        val request = client.newCall(Request.Builder()
                .url(uri.toString())
                .build())
        // The request runs synchronously on the calling thread, and a response without a body
        // throws.
        val inputStream = request.execute().body()!!.source().inputStream()
        // API 31 and newer use the one-argument factory; older versions pass false for
        // isShareable.
        regionDecoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BitmapRegionDecoder.newInstance(inputStream)
        } else {
            BitmapRegionDecoder.newInstance(inputStream, false)
        }
        // Reports 0×0 if no decoder was created.
        return Point(regionDecoder?.width ?: 0, regionDecoder?.height ?: 0)
    }

    override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
        // The lock serializes decodes, so concurrent tile requests never use the decoder at once.
        synchronized(lock) {
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            // RGB_565 uses two bytes per pixel and drops alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            return regionDecoder!!.decodeRegion(sRect, options)
        }
    }

    override fun isReady(): Boolean {
        // False before init and after recycle.
        return regionDecoder != null && !regionDecoder!!.isRecycled
    }

    override fun recycle() {
        regionDecoder?.recycle()
    }
}
