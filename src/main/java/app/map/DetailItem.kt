/*
 * Defines the rows of a detail list: an action for a map target, optional text flagged as HTML, or
 * a set of images.
 */
package app.map

import com.solbevia.fespli.model.ImageSource

sealed class DetailItem {
    data class Action(val target: MapTarget) : DetailItem()
    data class Description(val description: String?, val isHtml: Boolean) : DetailItem()
    data class Images(val images: List<ImageSource>) : DetailItem()
}
