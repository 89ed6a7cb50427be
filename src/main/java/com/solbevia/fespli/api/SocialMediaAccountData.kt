/*
 * Wraps an id and account attributes as a HomeItemIncludedData subtype, serialized under the name
 * social_media_account.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("social_media_account")
data class SocialMediaAccountData(
    override val id: String,
    val attributes: SocialMediaAccountAttributes
) : HomeItemIncludedData() {
    /**
     * Fixed getter that returns the same string as the SerialName annotation above.
     */
    override val type: String
        get() = "social_media_account"
}
