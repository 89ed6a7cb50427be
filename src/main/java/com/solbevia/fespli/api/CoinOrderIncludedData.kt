package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Base of the resources included with coin orders; each subclass is registered polymorphically in FespliApi.kt under its serial name.
 */
@Serializable
abstract class CoinOrderIncludedData {
    abstract val id: String
}
