/*
 * Enumerates three coin order kinds, serialized as lowercase names. Each constant builds string
 * resource names from its own lowercase name to look up texts for the completion screen.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class CoinOrderType : Parcelable {
    @SerialName("payment")
    PAYMENT,
    @SerialName("code")
    CODE,
    @SerialName("reward")
    REWARD;


    /**
     * Uses Locale.ROOT so the key does not change with the device locale. For example, REWARD
     * looks up coin_order_reward_complete_title, and the result may be null.
     */
    fun completeTitle(context: Context): String? {
        val key = name.lowercase(Locale.ROOT)
        return context.getStringByName("coin_order_${key}_complete_title")
    }

    fun completeButton(context: Context): String? {
        val key = name.lowercase(Locale.ROOT)
        return context.getStringByName("coin_order_${key}_complete_button")
    }

    fun moreButton(context: Context): String? {
        val key = name.lowercase(Locale.ROOT)
        return context.getStringByName("coin_order_${key}_more_button")
    }

    companion object {
        /**
         * Matches only the exact lowercase constant name. So "payment" gives PAYMENT, while
         * "Payment", null or any unknown value gives null.
         */
        fun fromString(value: String?): CoinOrderType? {
            CoinOrderType.values().forEach {
                val key = it.name.lowercase(Locale.ROOT)
                if (key == value) return it
            }
            return null
        }
    }
}
