/*
 * Holds the reference-number strings that are serialized under the key "ref_numbers".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyAlbumParams (
        @SerialName(value = "ref_numbers")
        val refNumbers: List<String>
)
