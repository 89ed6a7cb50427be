/*
 * Holds either an Image or a Bitmap, which callers tell apart by subclass.
 */
package com.solbevia.fespli.model

import android.graphics.Bitmap

sealed class ImageOrBitmap {
    data class I(val image: Image): ImageOrBitmap()
    data class B(val bitmap: Bitmap): ImageOrBitmap()
}
