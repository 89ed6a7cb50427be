/*
 * Serializable request body naming the identifier whose verification is requested.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationParams(val identifier: String)
