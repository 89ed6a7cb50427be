/*
 * Maps merch order status strings to enum constants, both through serialization names and through
 * fromString. Each constant builds its title and message keys from its lowercased name.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MerchOrderStatus {
    @SerialName("init")
    INIT,
    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,
    @SerialName("canceled")
    CANCELED,
    @SerialName("payment_processing")
    PAYMENT_PROCESSING,
    @SerialName("preparing_for_pickup")
    PREPARING_FOR_PICKUP,
    @SerialName("waiting_for_pickup")
    WAITING_FOR_PICKUP,
    @SerialName("picked_up")
    PICKED_UP,
    @SerialName("preparing_for_shipment")
    PREPARING_FOR_SHIPMENT,
    @SerialName("shipped")
    SHIPPED,
    @SerialName("delivered")
    DELIVERED,
    /**
     * Serves as the fallback that fromString returns.
     */
    @SerialName("unknown")
    UNKNOWN;

    /**
     * タイトルを取得する。
     */
    fun title(context: Context) = context.getStringByName("merch_order_status_${name.lowercase()}")

    /**
     * メッセージを取得する。
     */
    fun message(context: Context) = context.getStringByName("merch_order_message_${name.lowercase()}")

    /**
     * fromString matches the lowercased constant name against value case-sensitively, so
     * "picked_up" gives PICKED_UP, while "Picked_Up", null or any unmatched text gives UNKNOWN.
     */
    companion object {
        /**
         * 文字列をインスタンスに変換する。
         */
        fun fromString(value: String?) = values().find { it.name.lowercase() == value } ?: UNKNOWN
    }
}
