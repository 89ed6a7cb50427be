/*
 * Describes a file to register before direct upload, serialized with snake_case keys.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectUploadBlob(
    val filename: String,
    @SerialName("content_type")
    val contentType: String,
    @SerialName("byte_size")
    val byteSize: Int,
    val checksum: String
) {
    /**
     * Fixes contentType to "image/jpeg" when callers pass only name, size and checksum.
     */
    constructor(filename: String, byteSize: Int, checksum: String) : this(
        filename, "image/jpeg", byteSize, checksum
    )
}
