/*
 * Serializable snapshot pairing the shop list with its banner list.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class ShopState(
    val shops: List<Shop>,
    val banners: List<Banner>
)
