/*
 * Attributes of a party resource, holding only its required name.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyAttributes(
    val name: String
)
