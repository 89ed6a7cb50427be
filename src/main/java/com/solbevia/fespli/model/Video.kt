/*
 * Serializable video with a type, duration, dimensions and a string value.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.VideoAttribute
import kotlinx.serialization.Serializable

@Serializable
data class Video(
        var type: VideoType,
        var duration: Double,
        var width: Int,
        var height: Int,
        var value: String) {
    /**
     * Always uses the WEB type, with the attribute's url stored as value.
     */
    constructor(attr: VideoAttribute) : this(VideoType.WEB, attr.duration, attr.width, attr.height, attr.url)
}
