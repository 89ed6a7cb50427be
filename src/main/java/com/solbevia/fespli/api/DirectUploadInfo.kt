/*
 * Serializable value pairing a URL string with a mutable string-to-string header map.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class DirectUploadInfo(
    var url: String,
    var headers: HashMap<String, String>
)
