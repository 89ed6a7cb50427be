/*
 * Order lifecycle states decoded from snake_case names, with display text found by building a
 * string resource name from each state.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShopOrderStatus {
    @SerialName("init") INIT,
    @SerialName("waiting_for_payment") WAITING_FOR_PAYMENT,
    @SerialName("canceled") CANCELED,
    @SerialName("payment_processing") PAYMENT_PROCESSING,
    @SerialName("ordered") ORDERED,
    @SerialName("preparing_for_pickup") PREPARING_FOR_PICKUP,
    @SerialName("waiting_for_pickup") WAITING_FOR_PICKUP,
    @SerialName("picked_up") PICKED_UP,
    @SerialName("unknown") UNKNOWN;

    fun title(context: Context): String {
        // For example, WAITING_FOR_PAYMENT looks up shop_order_status_waiting_for_payment, and a
        // missing resource gives an empty string.
        val titleName = "shop_order_status_${name.lowercase()}"
        return context.getStringByName(titleName) ?: ""
    }

    fun message(context: Context): String {
        val messageName = "shop_order_message_${name.lowercase()}"
        return context.getStringByName(messageName) ?: ""
    }

    companion object {
        fun fromString(value: String?): ShopOrderStatus {
            // The match is exact against the lowercase name, so null, unmatched or differently
            // cased input such as "Ordered" falls back to UNKNOWN.
            return values().find { it.name.lowercase() == value } ?: UNKNOWN
        }
    }
}
