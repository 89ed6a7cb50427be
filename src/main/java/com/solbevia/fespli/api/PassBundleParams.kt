/*
 * Serializable holder for a list of integer ids.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PassBundleParams(
    val ids: List<Int>,
) {
    /**
     * Takes an ArrayList and passes it on as a List.
     */
    constructor(ids: ArrayList<Int>) : this(ids as List<Int>)
}
