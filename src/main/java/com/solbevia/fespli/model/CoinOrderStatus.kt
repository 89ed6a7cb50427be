/*
 * Enumerates coin order states whose serial names equal their lowercase constant names, with a
 * localized title lookup and parsing from raw strings.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CoinOrderStatus {
    @SerialName("init") INIT,
    @SerialName("waiting_for_confirmation") WAITING_FOR_CONFIRMATION,
    @SerialName("waiting_for_payment") WAITING_FOR_PAYMENT,
    @SerialName("canceled") CANCELED,
    @SerialName("payment_processing") PAYMENT_PROCESSING,
    @SerialName("purchased") PURCHASED,
    @SerialName("completed") COMPLETED,
    @SerialName("aborted") ABORTED;

    /**
     * For example, WAITING_FOR_PAYMENT looks up coin_order_status_waiting_for_payment, and a
     * missing resource gives an empty string.
     */
    fun title(context: Context): String {
        return context.getStringByName("coin_order_status_${name.lowercase()}") ?: ""
    }

    companion object {
        /**
         * Match is case-sensitive on the lowercase name, so "Canceled" or null yields null.
         */
        fun fromString(string: String?): CoinOrderStatus? {
            return values().find { it.name.lowercase() == string }
        }
    }
}
