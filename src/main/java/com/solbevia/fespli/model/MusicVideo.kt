/*
 * Turns API music video data into a model that can be exposed as a link.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.MusicVideoData

data class MusicVideo(
    var id: Int,
    var title: String?,
    var thumbnail: Image?,
    var url: String
) {
    /**
     * Calls toInt() on data.id, and wraps the thumbnail in Image only when it is present.
     */
    constructor(data: MusicVideoData) : this(
        id = data.id.toInt(),
        title = data.attributes.title,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        url = data.attributes.url,
    )

    /**
     * リンクを取得する。
     */
    fun toLink() = Link(
        id = id,
        type = LinkType.YOUTUBE_VIDEO,
        url = url,
    )
}
