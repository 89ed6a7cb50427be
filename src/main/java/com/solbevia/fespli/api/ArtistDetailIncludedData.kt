package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Base of the resources included with an artist detail (link, music video, related artist); each subclass is registered polymorphically in FespliApi.kt under its serial name.
 */
@Serializable
abstract class ArtistDetailIncludedData {
    abstract val id: String
}
