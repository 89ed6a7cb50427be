/*
 * Serializable update payload: display name, status text and profiles may be null, image is
 * required, and @SerialName maps each property to a snake_case JSON key.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileWithImageUpdateParams(
        @SerialName("display_name")
        val displayName: String?,

        @SerialName("status_text")
        val statusText: String?,

        @SerialName("image")
        val image: String,

        @SerialName("profiles")
        val profiles: List<UserProfile>?) {
    /**
     * Takes profiles before image and passes them on in primary order; this overload is distinct
     * because its third and fourth parameter types are swapped.
     */
    constructor(displayName: String?, statusText: String?, profiles: List<UserProfile>?, image: String):
            this(displayName, statusText, image, profiles)
}
