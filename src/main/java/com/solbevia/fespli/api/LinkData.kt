/*
 * Models an included item tagged "link" as an ArtistDetailIncludedData carrying an id and link
 * attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("link")
data class LinkData(
    override val id: String,
    val attributes: LinkAttributes
) : ArtistDetailIncludedData()
