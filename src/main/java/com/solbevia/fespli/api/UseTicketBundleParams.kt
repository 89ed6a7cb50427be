/*
 * Serializable body holding a list of integer ids, serialized under the key ids.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UseTicketBundleParams(
    val ids: List<Int>
)
