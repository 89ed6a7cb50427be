/*
 * Models the JSON reply to a direct-upload request: blob identity, file details and nested upload
 * instructions, with snake_case keys mapped to properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * metadata is nullable, and byteSize is an Int, so sizes stop at Int.MAX_VALUE bytes.
 */
@Serializable
data class DirectUploadAPIResponse(
    val id: Int,
    val key: String,
    val filename: String,
    @SerialName("content_type")
    val contentType: String,
    val metadata: HashMap<String, String>?,
    @SerialName("byte_size")
    val byteSize: Int,
    val checksum: String,
    @SerialName("signed_id")
    val signedId: String,
    @SerialName("direct_upload")
    val directUpload: DirectUploadInfo
)
