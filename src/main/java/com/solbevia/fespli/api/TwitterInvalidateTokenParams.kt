/*
 * Serializable request body holding a single force flag for token invalidation.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TwitterInvalidateTokenParams(val force: Boolean)
