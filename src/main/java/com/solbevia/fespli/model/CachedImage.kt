package com.solbevia.fespli.model

import android.graphics.Bitmap

/**
 * A bitmap already loaded for an image, kept in Image.cache under the image's key.
 */
class CachedImage(val bitmap: Bitmap)
