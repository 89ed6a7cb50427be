/*
 * Holds a reservation's attributes for kotlinx.serialization: the file-level UseSerializers sends
 * every Date property below through DateSerializer, and SerialName maps snake_case JSON keys onto
 * camelCase properties.
 */
@file:UseSerializers(DateSerializer::class)

package com.solbevia.fespli.api

import com.solbevia.fespli.model.DistributionMethod
import com.solbevia.fespli.model.TargetCustomer
import java.util.ArrayList
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import com.solbevia.fespli.api.DateSerializer

/**
 * Only priority, title, distributionMethod and targetCustomer have no default, so a payload
 * missing any of them fails to decode; every other key may be absent and then stays null.
 */
@Serializable
data class ReservationAttributes(
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val code: String? = null,
    val tags: ArrayList<TagAttribute>? = null,
    val description: String? = null,
    @SerialName("unavailable_message") val unavailableMessage: String? = null,
    @SerialName("alert_message") val alertMessage: String? = null,
    @SerialName("confirm_message") val confirmMessage: String? = null,
    @SerialName("complete_message") val completeMessage: String? = null,

    @SerialName("distribution_method") val distributionMethod: DistributionMethod,
    @SerialName("target_customer") val targetCustomer: TargetCustomer,
    @SerialName("acceptance_start_at") val acceptanceStartAt: Date? = null,
    @SerialName("acceptance_finish_at") val acceptanceFinishAt: Date? = null,
    @SerialName("start_at") val startAt: Date? = null,
    @SerialName("finish_at") val finishAt: Date? = null,
    @SerialName("announce_at") val announceAt: Date? = null,

    @SerialName("orders_count_per_customer") val ordersCountPerCustomer: Int? = null
)
