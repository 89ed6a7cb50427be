package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A profile update without a new image; see UserProfileWithImageUpdateParams.
 */
@Serializable
data class UserProfileUpdateParams(
    @SerialName("display_name")
    val displayName: String?,
    @SerialName("status_text")
    val statusText: String?,
    @SerialName("profiles")
    val profiles: List<UserProfile>?,
)
