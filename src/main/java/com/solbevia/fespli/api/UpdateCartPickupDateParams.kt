/*
 * Serializable request body holding a single integer id and nothing else.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartPickupDateParams(val id: Int)
