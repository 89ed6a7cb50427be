/*
 * Carries a user's postal address, name, kana name, phone and email as one kotlinx-serializable
 * record, with every field nullable.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unannotated properties serialize under their Kotlin names, so renaming one changes its JSON key.
 */
@Serializable
data class UserAddressParams(
    @SerialName("postal_code") val postalCode: String?,
    val country: String?,
    val state: String?,
    val city: String?,
    val line1: String?,
    val line2: String?,
    @SerialName("first_name") val firstName: String?,
    @SerialName("last_name") val lastName: String?,
    @SerialName("first_name_kana") val firstNameKana: String?,
    @SerialName("last_name_kana") val lastNameKana: String?,
    @SerialName("phone_number") val phoneNumber: String?,
    val email: String?,
)
