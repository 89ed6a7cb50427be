/*
 * Decodes an image URI into a bitmap through Picasso, so the subsampling view can load it.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class PicassoDecoder(val tag: String, val picasso: Picasso) : ImageDecoder {
    override fun decode(context: Context?, uri: Uri): Bitmap {
        // Tagged, 16-bit RGB_565, memory cache skipped; get() blocks until the bitmap is loaded.
        return picasso.load(uri).tag(tag).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE).get()
    }
}
