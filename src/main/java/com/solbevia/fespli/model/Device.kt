/*
 * Records the device, operating system, app build and language as ten required strings for
 * serialization, using snake_case JSON keys for multi-word properties.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Device(
        var manufacturer: String,
        var model: String,
        var architecture: String,
        @SerialName("device_type") var deviceType: String,
        var os: String,
        @SerialName("os_version") var osVersion: String,
        @SerialName("app_version") var appVersion: String,
        @SerialName("build_version") var buildVersion: String,
        @SerialName("fespli_version") var fespliVersion: String,
        var language: String
)
