/*
 * Callback for taps on a merch detail image, receiving the tapped Image.
 */
package com.solbevia.fespli.merch

import com.solbevia.fespli.model.Image

interface MerchDetailImageListener {
    fun onMerchDetailImageClick(image: Image)
}
