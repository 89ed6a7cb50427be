/*
 * Holds a music video's id, optional title and thumbnail, and URL.
 */
package app.binding

import com.solbevia.fespli.model.Image

data class MusicVideo(
    var id: Int,
    var title: String?,
    var thumbnail: Image?,
    var url: String,
)
