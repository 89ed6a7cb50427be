/*
 * Wraps a list of spot attribute records under the key "items".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MySpotParams (
    val items: List<MySpotAttributes>
)
