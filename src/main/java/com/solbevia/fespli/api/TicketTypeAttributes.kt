/*
 * Holds a ticket type's attributes in serialized form. @SerialName maps snake_case keys to Kotlin
 * properties, and DateSerializer converts availableAt. When decoding, status, useMethod, priority,
 * title and numberOfPeople are required because they have no defaults.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.TicketTypeStatus
import com.solbevia.fespli.model.TicketUseMethod
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * Every optional field defaults to null, so a missing key decodes as null. numberOfPeople comes
 * last without a default, so a positional constructor call must supply every earlier argument.
 */
@Serializable
data class TicketTypeAttributes(
    val status: TicketTypeStatus,
    @SerialName("use_method")
    val useMethod: TicketUseMethod,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val icon: String? = null,
    @SerialName("spot_id")
    val spotId: Int? = null,
    @SerialName("short_title")
    val shortTitle: String? = null,
    @SerialName("secondary_text")
    val secondaryText: String? = null,
    @SerialName("tertiary_text")
    val tertiaryText: String? = null,
    @SerialName("quaternary_text")
    val quaternaryText: String? = null,
    @SerialName("supporting_text")
    val supportingText: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null,
    @SerialName("offline_usable")
    val offlineUsable: Boolean? = null,
    @SerialName("available_at")
    @Serializable(with = DateSerializer::class)
    val availableAt: Date? = null,
    @SerialName("number_of_people")
    val numberOfPeople: Int,
)
