package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Base of the resources included with home items; type is the subclass's serial name. Each subclass is registered polymorphically in FespliApi.kt.
 */
@Serializable
abstract class HomeItemIncludedData {
    abstract val id: String
    abstract val type: String
}
