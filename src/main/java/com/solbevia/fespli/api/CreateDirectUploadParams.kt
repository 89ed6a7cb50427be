/*
 * Request body for starting a direct upload: a blob description plus a privacy flag.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class CreateDirectUploadParams(
    var blob: DirectUploadBlob,
    @SerialName("is_private") var isPrivate: Boolean
)
