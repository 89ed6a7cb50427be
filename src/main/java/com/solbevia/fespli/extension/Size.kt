/*
 * Width divided by height as a float, so 1920x1080 gives about 1.78.
 */
package com.solbevia.fespli.extension

import android.util.Size

val Size.aspectRatio get() = width.toFloat() / height
