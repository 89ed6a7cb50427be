/*
 * Holds one artist link, built from API link data with its type name mapped through
 * LinkType.fromString.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.LinkData

data class Link(
    val id: Int,
    val type: LinkType,
    val url: String
) {
    constructor(data: LinkData) : this(
        data.id.toInt(),
        LinkType.fromString(data.attributes.type),
        data.attributes.url
    )
}
