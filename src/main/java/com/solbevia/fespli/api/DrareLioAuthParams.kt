package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Parameter object for ticket registration authorization.
 *
 * @param code Authorization code
 */
@Serializable
data class DrareLioAuthParams(
    val code: String,
)
