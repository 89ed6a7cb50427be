/*
 * Holds the public attributes of a user for kotlinx serialization, mapping snake_case keys to
 * properties.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the first three fields default to null when absent; identities and profiles have no
 * default, so by default their keys must be present, though they may be null.
 */
@Serializable
data class PublicUserAttributes(@SerialName("display_name") val displayName: String? = null,
                                @SerialName("status_text") val statusText: String? = null,
                                val image: ImageAttribute? = null,
                                val identities: ArrayList<Identity>?,
                                val profiles: ArrayList<UserProfile>?)
