/*
 * Serializable holder keeping a list of rallies together with a list of banners.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class RallyState(
    val rallies: List<Rally>,
    val banners: List<Banner>
)
