/*
 * Serializes a required user ID and uuid, writing the ID as user_id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TixplusParams(
    @SerialName("user_id") var userId: String,
    var uuid: String
)
