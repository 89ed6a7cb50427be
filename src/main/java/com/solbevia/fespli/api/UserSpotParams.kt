/*
 * Wraps several UserSpotParam entries under one "items" key.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserSpotParams(
    val items: List<UserSpotParam>,
)
