/*
 * Models an image source as exactly one of two cases: a ready Bitmap or an Image.
 */
package com.solbevia.fespli.model

import android.graphics.Bitmap

sealed class ImageSource {
    data class BitmapSource(val bitmap: Bitmap) : ImageSource() {
        override fun toString(): String = "B(bitmap=$bitmap)"
    }
    data class ImageObject(val image: Image) : ImageSource() {
        override fun toString(): String = "I(image=$image)"
    }
}
