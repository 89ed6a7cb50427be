/*
 * Holds a checkout's nullable links to its orderable and its shop, each as partial resource data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutRelathionships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>?,
    val shop: APIResource<PartialResourceData, Nothing, Nothing>?,
)
