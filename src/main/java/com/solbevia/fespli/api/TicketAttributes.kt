/*
 * Carries a ticket's decoded attributes, mapping snake_case JSON keys onto Kotlin properties and
 * reading status_updated_at through DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.TicketStatus
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * Only registered has no default, so JSON lacking it fails to decode; every other field may be
 * omitted and becomes null. The SerialName values set which JSON keys are read, so changing one
 * changes the wire format.
 */
@Serializable
data class TicketAttributes(
    val name: String? = null,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    val email: String? = null,
    @SerialName("secondary_email")
    val secondaryEmail: String? = null,
    val agency: String? = null,
    val group: String? = null,
    @SerialName("bundle_key")
    val bundleKey: String? = null,
    val registered: Boolean,
    @SerialName("companions_all_registered")
    val companionsAllRegistered: Boolean? = null,
    @SerialName("is_transfering")
    val isTransfering: Boolean? = null,
    @SerialName("can_transfer")
    val canTransfer: Boolean? = null,
    val status: TicketStatus? = null,
    @Serializable(with = DateSerializer::class)
    @SerialName("status_updated_at")
    val statusUpdatedAt: Date? = null,
)
