package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An artist in artist lists and among an artist detail's related artists; the "artist" serial
 * name selects it when decoding polymorphic ArtistDetailIncludedData.
 */
@Serializable
@SerialName("artist")
data class ArtistData(
    override val id: String,
    val attributes: ArtistAttributes,
) : ArtistDetailIncludedData()
