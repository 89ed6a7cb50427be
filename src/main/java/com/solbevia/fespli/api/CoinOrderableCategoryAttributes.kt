/*
 * Describes the settings of a coin orderable category as a kotlinx serializable value: sort
 * priority, order type, optional texts shown to the user, an optional acceptance window whose
 * dates are read by DateSerializer, and whether konbini payment is supported. SerialName maps each
 * field to its snake_case JSON key.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.CoinOrderType
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * The texts and both acceptance dates accept JSON null; priority, orderType and
 * supportKonbiniPayment do not.
 */
@Serializable
data class CoinOrderableCategoryAttributes(
        val priority: Int,
        val title: String?,
        val subtitle: String?,
        @SerialName("order_type")
        val orderType: CoinOrderType,
        val description: String?,
        @SerialName("alert_message")
        val alertMessage: String?,
        @SerialName("confirm_message")
        val confirmMessage: String?,
        @SerialName("complete_message")
        val completeMessage: String?,
        @SerialName("acceptance_start_at")
        @Serializable(with = DateSerializer::class)
        val acceptanceStartAt: Date?,
        @SerialName("acceptance_finish_at")
        @Serializable(with = DateSerializer::class)
        val acceptanceFinishAt: Date?,
        @SerialName("support_konbini_payment")
        val supportKonbiniPayment: Boolean
)
