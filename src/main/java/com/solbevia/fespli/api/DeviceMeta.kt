/*
 * Serializable wrapper holding a single DeviceResourceLastModifiedAt value under a snake_case JSON
 * key.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceMeta(
    @SerialName("device_resource_last_modified_at")
    val deviceResourceLastModifiedAt: DeviceResourceLastModifiedAt,
)
