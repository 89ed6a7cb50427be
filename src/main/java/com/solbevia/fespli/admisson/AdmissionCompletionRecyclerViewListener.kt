/*
 * Callback that ImageViewHolder calls with the bitmap of a tapped image.
 */
package com.solbevia.fespli.admisson

import android.graphics.Bitmap

interface AdmissionCompletionRecyclerViewListener {
    fun onImageClick(bitmap: Bitmap)
}
