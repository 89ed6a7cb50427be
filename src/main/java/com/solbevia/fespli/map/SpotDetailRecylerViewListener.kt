/*
 * Receives clicks from spot detail rows: an image tap, save, and share.
 */
package com.solbevia.fespli.map

import com.solbevia.fespli.model.ImageOrBitmap

interface SpotDetailRecylerViewListener {
    fun onSpotDetailImageClick(imageOrBitmap: ImageOrBitmap)
    fun onSaveButtonClick()
    fun onShareButtonClick()
}
