package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Base of the resources included with spots (category, ground overlay, area); each subclass is registered polymorphically in FespliApi.kt under its serial name.
 */
@Serializable
abstract class SpotIncludedData {
    abstract val id: String
}
