package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * @param ordersCountPerCustomer 注文数 / お客様ごと
 */
@Serializable
data class TicketOrderableCategoryAttributes (
  val priority: Int,
  val group: String?,
  val section: String?,
  val segment: String?,
  val title: String?,
  val subtitle: String?,
  @SerialName(value = "code") val code: String? = null,
  @SerialName(value = "secondary_text") val secondaryText: String?,
  @SerialName(value = "tertiary_text") val tertiaryText: String?,
  val url: String?,
  val icon: String?,
  @SerialName(value = "distribution_method") val distributionMethod: String?,
  val fee: Int?,
  @SerialName(value = "konbini_payment_fee") val konbiniPaymentFee: Int? = null,
  val description: String?,
  val notice: String?,
  @SerialName(value = "confirm_message") val confirmMessage: String?,
  @SerialName(value = "complete_message") val completeMessage: String?,
  @SerialName(value = "published_at") @Serializable(with = DateSerializer::class) val publishedAt: Date? = null,
  @SerialName(value = "acceptance_start_at") @Serializable(with = DateSerializer::class) val acceptanceStartAt: Date? = null,
  @SerialName(value = "acceptance_finish_at") @Serializable(with = DateSerializer::class) val acceptanceFinishAt: Date? = null,
  @SerialName(value = "announce_at") @Serializable(with = DateSerializer::class) val announceAt: Date? = null,
  @SerialName(value = "orders_count_per_customer") val ordersCountPerCustomer: Int? = null,
  @SerialName(value = "support_konbini_payment") val supportKonbiniPayment: Boolean,
  val tags: ArrayList<TagAttribute>? = null

) {

}
