/*
 * Serializable response carrying one optional message, which is null when the field is absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class APIResponse(
        var message: String? = null
)
