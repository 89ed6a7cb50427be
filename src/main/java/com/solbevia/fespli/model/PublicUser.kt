/*
 * Builds the public view of users from a list response and picks out their linked accounts and
 * profile addresses by provider or profile name strings.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PublicUserAttributes
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What other users see of a user: name, status, picture, linked accounts and profiles.
 */
@Serializable
@Parcelize
data class PublicUser(
    val id: String,
    val displayName: String? = null,
    val statusText: String? = null,
    val image: Image? = null,
    val identities: List<Identity>? = null,
    val profiles: List<UserProfile>? = null,
) : Parcelable {
    /**
     * The first identity whose provider matches; null when there are no identities or none
     * matches, and the same holds for the next two getters.
     */
    val twitterIdentity: Identity?
        get() = identities?.firstOrNull { it.provider == "twitter" }

    val facebookIdentity: Identity?
        get() = identities?.firstOrNull { it.provider == "facebook" }

    val spotifyIdentity: Identity?
        get() = identities?.firstOrNull { it.provider == "spotify" }

    val instagramProfile: UserProfile?
        get() = profiles?.firstOrNull { it.name == "instagram" }

    /**
     * The instagram profile's address; a bare account name is made into its profile page URL.
     */
    val instagramUrl: String?
        get() = profiles?.firstOrNull { it.name == "instagram" }?.value?.takeIf { it.isNotBlank() }?.let {
            if (it.startsWith("http")) it else "https://www.instagram.com/$it"
        }

    companion object {
        /**
         * One user per data entry, in response order; the included list is not read.
         */
        fun fromResponse(response: APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>): List<PublicUser> =
            response.data.map { data ->
                with(data.attributes) {
                    PublicUser(data.id, displayName, statusText, image?.let { Image(it) }, identities, profiles)
                }
            }
    }
}
