/*
 * Holds one orderable id, serialized under the key orderable_id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCheckoutParams(
    @SerialName("orderable_id")
    var orderableId: Int,
)
