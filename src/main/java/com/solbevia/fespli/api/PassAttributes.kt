/*
 * Maps a pass's JSON attributes onto Kotlin fields for kotlinx serialization. Snake_case keys are
 * renamed through SerialName, and the three timestamps go through DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PassStatus
import com.solbevia.fespli.model.PassType
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * Only title, passType and status have no default, so decoding fails if one of them is absent.
 * Every other field is nullable with a null default, so a missing key decodes as null instead of
 * raising an error.
 */
@Serializable
data class PassAttributes(
    val title: String,
    val subtitle: String? = null,
    @SerialName("reference_number") val referenceNumber: String? = null,
    @SerialName("pass_type") val passType: PassType,
    val cancelable: Boolean? = null,
    @SerialName("offline_usable") val offlineUsable: Boolean? = null,
    @SerialName("available_at") @Serializable(DateSerializer::class) val availableAt: Date? = null,
    @SerialName("expires_at") @Serializable(DateSerializer::class) val expiresAt: Date? = null,
    val tag: String? = null,
    val icon: String? = null,
    val group: String? = null,
    @SerialName("bundle_key") val bundleKey: String? = null,
    @SerialName("gate_name") val gateName: String? = null,
    val number: Int? = null,
    val status: PassStatus,
    @SerialName("status_updated_at") @Serializable(DateSerializer::class) val statusUpdatedAt: Date? = null,
    val message: String? = null,
    val image: ImageAttribute? = null,
    @SerialName("header_image") val headerImage: ImageAttribute? = null,
)
