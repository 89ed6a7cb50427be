/*
 * Serializable resource kinds, each encoded and decoded by its snake_case SerialName.
 */
package com.solbevia.fespli.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MyResourceType {
    @SerialName("spot")
    SPOT,
    @SerialName("user_spot")
    USER_SPOT,
    @SerialName("timetable")
    TIMETABLE,
}
