/*
 * Holds a profile's id and name as JSON-mapped strings, either of which may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TixplusProfileResponse(
    var id: String?,
    var name: String?
)
