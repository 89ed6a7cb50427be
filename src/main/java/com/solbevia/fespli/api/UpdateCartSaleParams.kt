/*
 * Serializable request body holding only the integer id of a cart sale.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartSaleParams(
    val id: Int
)
