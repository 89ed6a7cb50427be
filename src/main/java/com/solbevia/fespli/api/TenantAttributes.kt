/*
 * Holds a tenant's settings as a mutable kotlinx.serialization data class, and its @SerialName
 * annotations map the snake_case JSON keys onto the Kotlin properties. The settings cover naming
 * and URLs, lineup and timetable display, user accounts, Apple Pay, ticket registration, party
 * editing, and the playlist and merch flags.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.LineupSectionedBy
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.reservation.DrareLioAuthType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, every property without a default value must be present in the input
 * or decoding fails, and that includes the nullable userAccountEnabled and
 * userAccountRegistrationRequireAddress. Properties with defaults fall back to them when absent.
 * drareLioAuthType reads the ticket_registration_auth_type key, and nothing here checks that the
 * min, default and max visible stage counts are in order.
 */
@Serializable
data class TenantAttributes(
    var name: String,
    var label: String? = null,
    var prefix: String? = null,
    @SerialName("base_url")
    var baseUrl: String,
    var priority: Int? = null,
    @SerialName("custom_url_scheme")
    var customUrlScheme: String,
    @SerialName("artist_image_aspect_ratio")
    var artistImageAspectRatio: Float,
    @SerialName("lineup_sectioned_by")
    var lineupSectionedBy: LineupSectionedBy,
    @SerialName("lineup_needs_stage_filter")
    var lineupNeedsStageFilter: Boolean,
    @SerialName("lineup_needs_all")
    var lineupNeedsAll: Boolean? = null,
    @SerialName("timetable_number_of_default_visible_stages")
    var timetableNumberOfDefaultVisibleStages: Float,
    @SerialName("timetable_number_of_max_visible_stages")
    var timetableNumberOfMaxVisibleStages: Float,
    @SerialName("timetable_number_of_min_visible_stages")
    var timetableNumberOfMinVisibleStages: Float,
    @SerialName("user_account_enabled")
    var userAccountEnabled: Boolean?,
    @SerialName("user_account_registration_require_address")
    var userAccountRegistrationRequireAddress: Boolean?,
    @SerialName("apple_pay_merchant_identifier")
    var applePayMerchantIdentifier: String? = null,
    @SerialName("apple_pay_company_name")
    var applePayCompanyName: String? = null,
    @SerialName("apple_pay_currency")
    var applePayCurrency: String? = null,
    @SerialName("ticket_registration_auth_type")
    var drareLioAuthType: DrareLioAuthType,
    @SerialName("ticket_cardinality")
    var ticketCardinality: TicketCardinality,
    @SerialName("party_can_edit")
    var partyCanEdit: Boolean,
    @SerialName("playlist_maker_enabled")
    var playlistMakerEnabled: Boolean? = null,
    @SerialName("merch_order_enabled")
    var merchOrderEnabled: Boolean = false,
)
