/*
 * Models the kinds of spot detail rows: optional description text, an action row for a target, and
 * images.
 */
package com.solbevia.fespli.map

import com.solbevia.fespli.model.ImageOrBitmap

sealed class SpotDetailItem {
    data class Description(val description: String?) : SpotDetailItem()
    data class Action(val target: SpotDetailTarget) : SpotDetailItem()
    data class Images(val images: List<ImageOrBitmap>) : SpotDetailItem()
}
